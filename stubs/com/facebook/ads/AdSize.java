// Stand-in for the ad service's banner sizes (not served here): the one size the app asks for.
package com.facebook.ads;

/**
 * Only one size here; the SDK's AdSize offers several heights.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    /** The banner's height in dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
