/*
 * Reacts to a sliding panel: while it slides, it can blend the status bar color from one color to
 * another, and once the panel closes it finishes the activity with no window animation.
 */
package app.slidable;

import android.animation.ArgbEvaluator;
import android.app.Activity;

import app.slidable.panel.SlidingPanelLayout;

public class StatusBarSlideListener implements SlidingPanelLayout.PanelSlideListener {

    public final Activity activity;
    public final int startColor;
    public final int endColor;
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    @Override
    public void onPanelSlide(float offset) {
        // A color of -1 turns blending off. As an ARGB int, -1 is opaque white, so white itself
        // cannot be requested.
        boolean handleStatusBarChanges = startColor != -1 && endColor != -1;
        if (handleStatusBarChanges) {
            // ArgbEvaluator blends each channel, so an offset of 0 gives startColor and 1 gives
            // endColor.
            int colorInBetween = (int) argbEvaluator.evaluate(offset, startColor, endColor);
            activity.getWindow().setStatusBarColor(colorInBetween);
        }
    }

    @Override
    public void onPanelClosed() {
        activity.finish();
        // Passing 0, 0 suppresses the exit transition, since the panel has already slid the screen
        // away.
        activity.overridePendingTransition(0, 0);
    }

    public StatusBarSlideListener(Activity activity, int startColor, int endColor) {
        this.activity = activity;
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
