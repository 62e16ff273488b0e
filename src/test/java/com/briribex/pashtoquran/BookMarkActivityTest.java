/*
 * Checks the bookmark screen end to end. bookmark opens ViewActivity at a sura and adds a bookmark
 * through the verse popup. openFromHome reaches BookMarkActivity through the home screen's heart,
 * and assertCard reads one of the five cards by resource name. swipe drives SlidingPanelLayout
 * with real touch events sent to the window, recording the slide fractions while still passing
 * them to the listener the screen installed.
 */
package com.briribex.pashtoquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.slidable.panel.SlidingPanelLayout;
import app.ui.SuraInfo2;

@RunWith(RobolectricTestRunner.class)
public class BookMarkActivityTest {

    @Before
    public void setUp() {
        LottieTask.EXECUTOR = Runnable::run;
        // Marks the first launch as done before any screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("firsttime", 0).edit()
                .putBoolean("is_first_time", false).commit();
    }

    /** Opens the reader as the home screen does, taps the verse row and the popup's bookmark. */
    private static String bookmark(int sura, int mode, int row) {
        // N1 is the sura, N2 the mode, which the card test expects to show as the star, and N3 the
        // start row 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class)
                .putExtra("N1", sura).putExtra("N2", mode).putExtra("N3", 0);
        ViewActivity reader = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        ListView list = reader.findViewById(R.id.tranListView);
        list.setSelection(row);
        // Lets the list lay out after setSelection, so the row has a child view.
        shadowOf(Looper.getMainLooper()).idle();
        // Child indexes count from the first visible row, so the row number is shifted by it.
        View rowView = list.getChildAt(row - list.getFirstVisiblePosition());
        list.performItemClick(rowView, row, list.getItemIdAtPosition(row));
        reader.popupWindow.getContentView().findViewById(R.id.heartLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reader's save time is what the card is expected to show as its date.
        return reader.lastUpdateTime;
    }

    private static BookMarkActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mainLottieHeart).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BookMarkActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();
        return Robolectric.buildActivity(BookMarkActivity.class, intent).setup().get();
    }

    private static void assertCard(BookMarkActivity screen, int n, int sura, int ayah,
                                   String date, boolean starred) {
        TextView name = screen.findViewById(id("bookMk" + n + "_text1"));
        TextView ayahLine = screen.findViewById(id("bookMk" + n + "_text2"));
        TextView dateLine = screen.findViewById(id("bookMk" + n + "_text3"));
        assertEquals(SuraInfo2.getSuraName(screen, sura), name.getText().toString());
        assertEquals(screen.getString(R.string.bm_ayat_des) + " " + ayah, ayahLine.getText().toString());
        assertEquals(date, dateLine.getText().toString());
        ImageView star = screen.findViewById(id("bookMk" + n + "_img"));
        // Starred means the card's image has a drawable.
        assertEquals(starred, star.getDrawable() != null);
    }

    private static int id(String name) {
        // Looks ids up by name so the numbered card views can be built from n; an unknown name
        // gives 0.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.briribex.pashtoquran");
    }

    @Test
    public void readerBookmarksShowNewestFirstAndACardOpensTheReaderAtItsVerse() {
        // six saves: the sixth overwrites slot 1 and is the newest
        int[][] saves = {{5, 1, 1}, {1, 1, 5}, {2, 0, 2}, {3, 0, 4}, {4, 1, 6}, {0, 0, 3}};
        String[] dates = new String[saves.length];
        for (int i = 0; i < saves.length; i++) {
            dates[i] = bookmark(saves[i][0], saves[i][1], saves[i][2]);
        }
        BookMarkActivity screen = openFromHome();
        // Card n holds the nth newest save: card 1 is saves[5] {0,0,3}, Al-Fatiha verse 4,
        // unstarred; card 5 is saves[1], so saves[0] is gone.
        for (int card = 1; card <= 5; card++) {
            int[] s = saves[saves.length - card];
            // Al-Fatiha has no header row, so its row 3 is verse 4
            assertCard(screen, card, s[0], s[0] == 0 ? s[2] + 1 : s[2], dates[saves.length - card],
                    s[1] == 1);
        }

        // Card 2 is saves[4] {4,1,6}, so it must open sura 4, mode 1, row 6.
        screen.findViewById(R.id.bm2_layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("N1", -1));
        assertEquals(1, open.getIntExtra("N2", -1));
        assertEquals(6, open.getIntExtra("N3", -1));
        ViewActivity reader = Robolectric.buildActivity(ViewActivity.class, open).setup().get();
        assertEquals(4, reader.recentSura);
        assertEquals(6, ((ListView) reader.findViewById(R.id.tranListView)).getFirstVisiblePosition());
    }

    private static boolean swipe(BookMarkActivity screen, float fraction, List<Float> slides) {
        SlidingPanelLayout panel = screen.findViewById(R.id.slidable_panel);
        // The listener already on the panel, kept so the wrapper can forward to it and a long
        // swipe still closes the screen.
        final SlidingPanelLayout.PanelSlideListener helper = panel.listener;
        panel.setOnPanelSlideListener(new SlidingPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(float offset) {
                slides.add(offset);
                helper.onPanelSlide(offset);
            }

            @Override
            public void onPanelClosed() {
                helper.onPanelClosed();
            }
        });
        // the finger goes down on the first card, so the panel must take the drag from it
        View decor = screen.getWindow().getDecorView(), card = screen.findViewById(R.id.bm1_layout);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        // The finger starts 10 px in and ends width * fraction further right; for example, a 1000
        // px panel and 0.15 give end 160 and moves at 47.5, 85, 122.5 and 160.
        float width = panel.getWidth(), y = at[1] + card.getHeight() / 2f, end = 10 + width * fraction;
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Several moves, so one can pass the touch slop and make the panel intercept before the
        // last move, which sets the translation.
        for (int step = 1; step <= 4; step++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
                    10 + (end - 10) * step / 4, y, 0));
        }
        View content = screen.findViewById(R.id.slidable_content);
        // The content follows the last move: width * fraction, within a pixel.
        assertEquals(end - 10, content.getTranslationX(), 1f);
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, end, y, 0));
        // Runs the release animation to its end, where a close reaches the listener.
        shadowOf(Looper.getMainLooper()).idle();
        // A close only finishes the screen and starts no other activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        return screen.isFinishing();
    }

    @Test
    public void aLongRightSwipeClosesTheScreenAndAShortOneSlidesBack() {
        BookMarkActivity screen = openFromHome();
        SlidingPanelLayout panel = screen.findViewById(R.id.slidable_panel);
        assertTrue(panel.getWidth() > 0);
        List<Float> slides = new ArrayList<>();

        assertFalse(swipe(screen, 0.15f, slides));
        // 0.15 is under the 0.25 threshold, so the content is animated back to rest.
        assertEquals(0f, screen.findViewById(R.id.slidable_content).getTranslationX(), 0f);
        assertFalse(slides.isEmpty());
        // onPanelSlide fires only on moves, so the last fraction is the final move's 0.15.
        assertEquals(0.15f, slides.get(slides.size() - 1), 0.01f);

        slides.clear();
        assertTrue(swipe(screen, 0.6f, slides));
        // 0.6 passes the threshold: the content ends a full width to the right and the screen
        // finishes.
        assertEquals(panel.getWidth(), screen.findViewById(R.id.slidable_content).getTranslationX(), 1f);
        assertEquals(0.6f, slides.get(slides.size() - 1), 0.01f);
    }
}
