/*
 * Saves the reading position held by the owning activity into one of five rotating bookmark slots
 * in its shared preferences. It then shows a short toast, closes the popup and plays a heart
 * animation. A stored counter picks the slot, and each save advances it, so the sixth save
 * overwrites the first. All state lives in public fields of the activity, which the popup's other
 * listeners also read and write.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.Toast;

import com.briribex.pashtoquran.ViewActivity;

public class BookmarkClickListener implements View.OnClickListener {

    public final ViewActivity viewActivity;

    @Override
    public void onClick(View v) {
        // bmCount holds the last slot written, from 1 to 5. The default of 0 means no bookmark has
        // been saved yet.
        viewActivity.bookmarkSlot = viewActivity.bookmarkPrefs.getInt("bmCount", 0);

        // Wrap after slot 5 so that the increment below lands on 1 again. For example, a stored 5
        // becomes 0 and then 1.
        if (viewActivity.bookmarkSlot == 5) {
            viewActivity.bookmarkSlot = 0;
        }

        // Any larger stored value also restarts at slot 1.
        if (viewActivity.bookmarkSlot > 4) {
            viewActivity.bookmarkSlot = 0;
        }

        viewActivity.bookmarkEditor = viewActivity.bookmarkPrefs.edit();
        viewActivity.bookmarkSlot++;

        // The advanced counter is committed in its own write, before the bookmark itself is
        // stored.
        viewActivity.bookmarkEditor.putInt("bmCount", viewActivity.bookmarkSlot);
        viewActivity.bookmarkEditor.commit();

        // Each slot uses four keys that share one prefix: the bare key, _id, _n2 and _date,
        // holding the four activity values in that order. A counter outside 1 to 5 matches no
        // case, so no bookmark values are stored.
        switch (viewActivity.bookmarkSlot) {
            case 1:
                viewActivity.bookmarkEditor = viewActivity.bookmarkPrefs.edit();
                viewActivity.bookmarkEditor.putInt("spkey_book_mark1", viewActivity.recentSura);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark1_id", viewActivity.selectedAyah);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark1_n2", viewActivity.displayMode);
                viewActivity.bookmarkEditor.putString("spkey_book_mark1_date", viewActivity.lastUpdateTime);
                break;

            case 2:
                viewActivity.bookmarkEditor = viewActivity.bookmarkPrefs.edit();
                viewActivity.bookmarkEditor.putInt("spkey_book_mark2", viewActivity.recentSura);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark2_id", viewActivity.selectedAyah);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark2_n2", viewActivity.displayMode);
                viewActivity.bookmarkEditor.putString("spkey_book_mark2_date", viewActivity.lastUpdateTime);
                break;

            case 3:
                viewActivity.bookmarkEditor = viewActivity.bookmarkPrefs.edit();
                viewActivity.bookmarkEditor.putInt("spkey_book_mark3", viewActivity.recentSura);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark3_id", viewActivity.selectedAyah);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark3_n2", viewActivity.displayMode);
                viewActivity.bookmarkEditor.putString("spkey_book_mark3_date", viewActivity.lastUpdateTime);
                break;

            case 4:
                viewActivity.bookmarkEditor = viewActivity.bookmarkPrefs.edit();
                viewActivity.bookmarkEditor.putInt("spkey_book_mark4", viewActivity.recentSura);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark4_id", viewActivity.selectedAyah);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark4_n2", viewActivity.displayMode);
                viewActivity.bookmarkEditor.putString("spkey_book_mark4_date", viewActivity.lastUpdateTime);
                break;

            case 5:
                viewActivity.bookmarkEditor = viewActivity.bookmarkPrefs.edit();
                viewActivity.bookmarkEditor.putInt("spkey_book_mark5", viewActivity.recentSura);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark5_id", viewActivity.selectedAyah);
                viewActivity.bookmarkEditor.putInt("spkey_book_mark5_n2", viewActivity.displayMode);
                viewActivity.bookmarkEditor.putString("spkey_book_mark5_date", viewActivity.lastUpdateTime);
                break;
        }

        // Commits the editor created in the matching case. commit writes synchronously and returns
        // only after the values are stored.
        viewActivity.bookmarkEditor.commit();
        // Shows a fixed short message before the popup closes.
        Toast.makeText(viewActivity, "\u0622\u06cc\u062a \u0646\u0634\u0627\u0646\u064a \u0633\u0648", Toast.LENGTH_SHORT).show();

        viewActivity.popupWindow.dismiss();
        viewActivity.bigHeartAnimation.setVisibility(View.VISIBLE);
        viewActivity.bigHeartAnimation.playAnimation();
        // The heart overlay stays visible only while it plays and is hidden again when the
        // animation ends. The previous save's listener is replaced, not kept beside this one.
        viewActivity.bigHeartAnimation.removeAllAnimatorListeners();
        viewActivity.bigHeartAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                // INVISIBLE hides the overlay but keeps its layout space, unlike GONE.
                viewActivity.bigHeartAnimation.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
    }

    /**
     * Keeps the activity whose fields are read and written on every click.
     */
    public BookmarkClickListener(ViewActivity viewActivity) {
        this.viewActivity = viewActivity;
    }
}
