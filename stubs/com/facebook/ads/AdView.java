// Stand-in for the ad service's banner view (not served here): a blank view, no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final AdSize adSize;

    /**
     * placementId is ignored here; the SDK's AdView uses it to request the ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    /** Loads nothing: the banner stays blank. */
    public void loadAd() {
    }

    /** As wide as its container and as high as the asked size, like a real banner. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }
}
