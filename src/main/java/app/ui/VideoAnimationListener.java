/*
 * Steps a video screen through a chain of background animations and then a splash video, using the
 * activity's shared currentIndex field as the position. Each start advances the index. Each end
 * loads the background for the new index and plays it, which starts the next step when this
 * listener is attached to that background. Once the index reaches 4, the background and the
 * YouTube view are hidden and the splash video plays. The chain stops there, because nothing is
 * replayed.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;

import com.briribex.pashtoquran.R;
import com.briribex.pashtoquran.VideoActivity;

public class VideoAnimationListener implements  Animator.AnimatorListener {
    public final VideoActivity activity;

    public VideoAnimationListener(VideoActivity activity) {
        this.activity = activity;
    }

    // cycles the background index through 0..4
    @Override
    public void onAnimationStart(Animator animation) {
            activity.currentIndex++;
            // Example: an index of 4 becomes 5 and wraps to 0, so a run that has reached 4 starts
            // over only if another animation begins.
            if (activity.currentIndex > 4) {
                activity.currentIndex = 0;
            }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The index was already advanced when this animation started. Values 0..3 load the next
        // Lottie background. Value 4 hides the background and the YouTube view and plays the
        // splash video instead, and the background is not played again.
        switch (activity.currentIndex) {
            case 0:
                activity.backgroundAnimation.setAnimation(R.raw.lottie_background3);
                break;

            case 1:
                activity.backgroundAnimation.setAnimation(R.raw.lottie_background7);
                break;

            case 2:
                activity.backgroundAnimation.setAnimation(R.raw.lottie_background10);
                break;

            case 3:
                activity.backgroundAnimation.setAnimation(R.raw.lottie_background8_day);
                break;

            case 4:
                activity.backgroundAnimation.setVisibility(View.INVISIBLE);
                activity.youTubeView.setVisibility(View.INVISIBLE);
                activity.logoVideo.setVisibility(View.VISIBLE);
                activity.logoVideo.setVideoPath(activity.splashUri);
                activity.logoVideo.start();
                // Puts the video surface above the window, so views drawn over it do not hide the
                // video.
                activity.logoVideo.setZOrderOnTop(true);
                activity.backgroundAnimation.setVisibility(View.INVISIBLE);
                break;
        }
        if (activity.currentIndex < 4) {
            activity.backgroundAnimation.playAnimation();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * A repeat does not move the index; only a new start does.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
