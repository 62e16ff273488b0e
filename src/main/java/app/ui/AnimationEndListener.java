/*
 * Hides the owner activity's completion view when an animation ends, then shows its interstitial
 * ad if that ad has loaded. The start, cancel and repeat callbacks do nothing.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;

import com.briribex.pashtoquran.DownloadProgressListener;

public class AnimationEndListener implements Animator.AnimatorListener {

    public final DownloadProgressListener owner;

    public AnimationEndListener(DownloadProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.activity.completeAnimation.setVisibility(View.INVISIBLE);
        boolean loaded = owner.activity.interstitialAd.isAdLoaded();
        // Both values must be true: an ad that has not loaded, or an activity flagged as in the
        // background, leaves the ad unshown.
        if (loaded & !owner.activity.inBackground) {
            owner.activity.interstitialAd.show();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
