// Stand-in for the ad service's banner sizes (not served here): the one size the app asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
