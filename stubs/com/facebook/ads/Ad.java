// Stand-in for the ad service's Ad type (not served here): a plain marker, no network.
package com.facebook.ads;

/**
 * No methods here, unlike the ad SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
