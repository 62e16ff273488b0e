/*
 * Interstitial ad callbacks for the download activity. An ad is shown as soon as it finishes
 * loading. Display, dismissal, error, click and impression events are ignored.
 */
package app.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.briribex.pashtoquran.DownloadActivity;

public class InterstitialLoadListener implements InterstitialAdListener {

    public final DownloadActivity activity;

    public InterstitialLoadListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Skips the show while the activity is flagged as in the background; nothing in this
        // listener shows the ad later.
        if (!activity.inBackground) {
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
