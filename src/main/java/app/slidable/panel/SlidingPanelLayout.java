/*
 * Wraps one content view and lets it be dragged to the right with the finger.
 * onInterceptTouchEvent records the down point and decides when the gesture becomes a drag. From
 * then on, onTouchEvent moves the content and reports the offset to the listener as a fraction of
 * the width. On release it animates the content fully off to the right or back to zero. downX,
 * downY and dragging are shared by the two touch methods and hold for one gesture that starts with
 * ACTION_DOWN.
 */
package app.slidable.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.slidable.config.SlidableInterface;
import app.slidable.config.SlidableOptions;

/**
 * Holds the activity content and lets it be dragged to the right. Released past a quarter of the
 * width, the content slides off and the listener hears onPanelClosed; otherwise it slides back.
 */
public class SlidingPanelLayout extends FrameLayout implements SlidableInterface {

    public interface PanelSlideListener {
        void onPanelSlide(float offset);

        void onPanelClosed();
    }

    /**
     * Fraction of the panel width the release offset must exceed to close: with a 400 px panel, a
     * release at 150 px closes and one at 100 px slides back.
     */
    public static final float CLOSE_THRESHOLD = 0.25f;

    public final View content;
    public final int touchSlop;
    public PanelSlideListener listener;
    public float downX, downY;
    public boolean dragging;

    public SlidingPanelLayout(Context context, View content, SlidableOptions options) {
        super(context);
        this.content = content;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    public SlidableInterface getDefaultInterface() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Recomputed on each move until it turns true; once intercept returns true, the
                // child gets a cancel and the rest of the gesture comes to onTouchEvent. The
                // finger must go right by more than the slop and by more than it moves vertically.
                dragging = dx > touchSlop && dx > Math.abs(event.getY() - downY);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped at zero, so a leftward move never pulls the content left of its resting place.
        float offset = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(offset);
                // The width check keeps the fraction from dividing by zero before layout.
                if (listener != null && getWidth() > 0) {
                    listener.onPanelSlide(offset / getWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a release can close; a cancel always slides back.
                final boolean close = event.getActionMasked() == MotionEvent.ACTION_UP
                        && offset > getWidth() * CLOSE_THRESHOLD;
                content.animate().translationX(close ? getWidth() : 0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (close && listener != null) {
                                    listener.onPanelClosed();
                                }
                            }
                        });
                return true;
        }
        return super.onTouchEvent(event);
    }
}
