// Stand-in for the ad service's banner view (not served here): a blank view, no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Loads nothing: the banner stays blank. */
    public void loadAd() {
    }
}
