// Stand-in for the ad service's error type (not served here): a plain value, no network.
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries an error code and message.
 */
public class AdError {
}
