package app.slidable;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.briribex.pashtoquran.R;

import app.slidable.config.SlidableInterface;
import app.slidable.panel.SlidingPanelLayout;

public final class SlidableActivityHelper {

    public static SlidableInterface attach(Activity activity) {

        /**
         * take the activity content view out of the decor view
         * so it can become a child of a new view (SlidingPanelLayout)
         *
         */

        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is taken to be the activity content.
        View content = parent.getChildAt(0);
        // The content must be detached first, because a View can only have one parent. Adding it
        // to the panel while still attached throws.
        parent.removeViewAt(0);
        /**
         * here we create the panel
         */
        SlidingPanelLayout slidingPanelLayout = new SlidingPanelLayout(activity, content, null);
        slidingPanelLayout.setId(R.id.slidable_panel);
        content.setId(R.id.slidable_content);
        slidingPanelLayout.addView(content);
        // Index 0 puts the panel where the content used to be, ahead of any other decor children.
        parent.addView(slidingPanelLayout, 0);

        // With -1 for both colours the status bar is never tinted, but closing the panel still
        // finishes the activity.
        slidingPanelLayout.setOnPanelSlideListener(new StatusBarSlideListener(activity, -1, -1));
        return slidingPanelLayout.getDefaultInterface();
    }
}
