/*
 * Receives interstitial ad events and ignores each of them: every callback body is empty, and the
 * constructor keeps no reference to the activity it is given.
 */
package app.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.briribex.pashtoquran.SettingActivity;

public class SettingsAdListener implements InterstitialAdListener {

    public SettingsAdListener(SettingActivity settingActivity) {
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

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
