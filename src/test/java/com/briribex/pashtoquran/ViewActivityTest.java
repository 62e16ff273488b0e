/*
 * Exercises ViewActivity, the reader, under Robolectric with the main looper advanced by hand.
 * open builds the intent as the home screen does, sets the activity up through the shared
 * controller and runs work already due; stop destroys whatever controller is still held after each
 * test. Tests read rows straight from the list adapter, tap verses to bring up the popup, and
 * check preferences, the clipboard, started intents, the media player and leftover timer threads.
 * Recitation tests create an empty file where the reader looks for audio and register a duration
 * for it with ShadowMediaPlayer, so the shadow player can play it.
 */
package com.briribex.pashtoquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.ui.SuraInfo2;

/** The reader opened as the home screen opens it: extras N1 (sura index), N2 (mode), N3 (row). */
@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

    /**
     * The application context, shared by the preference helpers, the intents and the media
     * registration, so all of them see the same preference files.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the activity of the latest open; a test that destroys it itself and opens no other
     * sets it to null so stop does not destroy it twice.
     */
    private ActivityController<ViewActivity> controller;

    @Before
    public void inlineLottie() {
        // Lottie tasks run inline on the calling thread, so the heart animation is loaded by the
        // time a test asks whether it is animating.
        LottieTask.EXECUTOR = Runnable::run;
    }

    @After
    public void stop() {
        // Null when no test opened a reader or the test already tore it down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * sura is the zero-based index passed as N1 (1 gives the a2 and p2 verses), mode is N2 and row
     * is N3, the list position to scroll to.
     */
    private ViewActivity open(int sura, int mode, int row) {
        Bundle one = new Bundle();
        one.putInt("N1", sura);
        one.putInt("N3", row);
        Bundle two = new Bundle();
        two.putInt("N2", mode);
        // putExtras adds to the extras already there, so N1, N3 and N2 all arrive although they
        // come from two bundles.
        Intent intent = new Intent(context, ViewActivity.class).putExtras(one).putExtras(two);
        controller = Robolectric.buildActivity(ViewActivity.class, intent).setup();
        // Runs the work setup posted with no delay, such as scrolling to row N3, before the test
        // looks at the list.
        idle(0);
        return controller.get();
    }

    private static void idle(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task due by then; 0
        // runs only what is due now.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row from the adapter with no recycled view, so rows that are off screen can be
     * read too.
     */
    private static View row(ViewActivity a, int position) {
        return a.listView.getAdapter().getView(position, null, a.listView);
    }

    @Test
    public void readerListsThemedVersesWithTranslationScrolledToN3() {
        // Dark mode with font size 3 and night colour 2; with these the verse titles must come out
        // in view_night_green at 28 sp.
        prefs("theme_type").edit().putBoolean("dark_mode", true).putInt("fontsize", 3)
                .putInt("nightColorNum", 2).commit();
        ViewActivity a = open(1, 0, 3);

        // The title bar above the list must show the name SuraInfo2 gives for index 1.
        assertEquals(SuraInfo2.getSuraName(a, 1), text(a.findViewById(android.R.id.content), R.id.quran_read_textview));
        // header row, the 286 verses of a2/p2, a blank last row
        assertEquals(286 + 2, a.listView.getCount());
        // Row 0 is the header holding the Fatiha strings, with a full stop appended to the
        // translation.
        View header = row(a, 0);
        assertEquals(a.getString(R.string.sura_al_fatiha_1_1), text(header, R.id.maintxt));
        assertEquals(a.getString(R.string.p_sura_al_fatiha_1_1) + ".", text(header, R.id.maintxt2));
        View verse = row(a, 3);
        // Row 3 is verse 3 because row 0 is the header; the title ends with the verse number
        // inside a pair of ornate parentheses, and the small text holds the same number with the
        // pair reversed.
        assertEquals("a2:3  \ufd3f3\ufd3e", text(verse, R.id.maintxt));
        assertEquals("p2:3.", text(verse, R.id.maintxt2));
        assertEquals("\ufd3e3\ufd3f", text(verse, R.id.smalltxt));
        TextView title = verse.findViewById(R.id.maintxt);
        assertEquals(ContextCompat.getColor(a, R.color.view_night_green), title.getCurrentTextColor());
        // 28 sp converted to pixels with scaledDensity, compared within 0.01 pixel.
        assertEquals(28 * a.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
        // N3 = 3 must have scrolled the list so row 3 is the first visible one.
        assertEquals(3, a.listView.getFirstVisiblePosition());
    }

    @Test
    public void nextAndPreviousWrapBetween114And1() {
        // Index 113 is the last sura, a114, in mode 1; next from there must wrap to index 0.
        ViewActivity a = open(113, 1, 0);
        a.findViewById(R.id.view_next_img).performClick();
        // sura 1: its 7 verses from a1 without header or translation, then the blank row
        assertEquals(0, a.recentSura);
        assertEquals(7 + 1, a.listView.getCount());
        assertEquals("a1:1  \ufd3f1\ufd3e", text(row(a, 0), R.id.maintxt));
        assertEquals("", text(row(a, 0), R.id.maintxt2));
        // no header row here, so the row showing verse 3 is verse 3
        tapVerse(a, 2);
        // The popup title must end with the number 3, the verse tapped.
        assertEquals("\u0622\u06cc\u062a \u0646\u0645\u0628\u0631 3", a.popupAyahName.getText().toString());
        a.popupWindow.dismiss();
        // Back from index 0 must wrap to index 113.
        a.findViewById(R.id.view_back_img).performClick();
        assertEquals(113, a.recentSura);
        // Back at index 113 the header row and blank last row return, so verse 6 sits at row 6.
        assertEquals(SuraInfo2.getVerseCount(113) + 2, a.listView.getCount());
        assertEquals("a114:6  \ufd3f6\ufd3e", text(row(a, 6), R.id.maintxt));
    }

    /**
     * setSelection brings the position among the attached child views, idle lets the list lay out,
     * then the child is found by its offset from the first visible position. performItemClick
     * fires the list's item listener as a tap would, and the second idle runs what the click
     * posted, such as showing the popup.
     */
    private void tapVerse(ViewActivity a, int position) {
        ListView list = a.listView;
        list.setSelection(position);
        idle(0);
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
        idle(0);
    }

    @Test
    public void bookmarkFillsFiveRotatingSlotsAndPlaysTheHeart() {
        // Sura index 1 in mode 0: rows 1 to 6 are verses 1 to 6 since row 0 is the header.
        ViewActivity a = open(1, 0, 0);
        for (int n = 1; n <= 6; n++) {
            // Six bookmarks into five slots: verses 1 to 5 fill slots 1 to 5, and verse 6 must
            // wrap round into slot 1.
            tapVerse(a, n);
            a.popupWindow.getContentView().findViewById(R.id.heartLayout).performClick();
            // Each heart tap must close the popup, so the next tapVerse opens a fresh one.
            assertFalse(a.popupWindow.isShowing());
        }
        SharedPreferences bm = prefs("spbookmark1");
        // After the wrap bmCount must be 1, slot 1 must hold verse 6, and slot 5 must still hold
        // verse 5 with sura index 1 and mode 0.
        assertEquals(1, bm.getInt("bmCount", 0));
        assertEquals(6, bm.getInt("spkey_book_mark1_id", 0));
        assertEquals(5, bm.getInt("spkey_book_mark5_id", 0));
        assertEquals(1, bm.getInt("spkey_book_mark5", 0));
        assertEquals(0, bm.getInt("spkey_book_mark5_n2", -1));
        // Slot 2's stored date must equal the activity's lastUpdateTime string.
        assertEquals(a.lastUpdateTime, bm.getString("spkey_book_mark2_date", null));
        assertEquals(View.VISIBLE, a.bigHeartAnimation.getVisibility());
        assertTrue(a.bigHeartAnimation.isAnimating());
        // Two seconds of looper time must be enough for the heart animation to end and be hidden
        // again.
        idle(2000);
        assertEquals(View.INVISIBLE, a.bigHeartAnimation.getVisibility());
    }

    @Test
    public void shareAndCopyCarryTheVerseText() {
        ViewActivity a = open(1, 0, 0);
        // The shared and copied text is the verse line, a newline, the translation with a full
        // stop, a line holding one space, then the copy_share_details string; row 2 is verse 2.
        String expected = "a2:2  \ufd3f2\ufd3e\np2:2.\n \n" + a.getString(R.string.copy_share_details);
        tapVerse(a, 2);
        a.popupWindow.getContentView().findViewById(R.id.shareLayout).performClick();
        // Share must start a chooser whose EXTRA_INTENT is the plain-text send intent carrying the
        // text.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));

        // The verse is tapped again so the popup is showing for the copy action.
        tapVerse(a, 2);
        a.popupWindow.getContentView().findViewById(R.id.copyLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(a.popupWindow.isShowing());
    }

    private File recitation(int sura, int ms) throws Exception {
        // The reader is expected to look for the recitation of index sura at
        // pashtoQuran/S<sura>.mp3 under external storage; an empty file is enough because the
        // shadow player never reads it.
        File file = new File(Environment.getExternalStorageDirectory(), "pashtoQuran/S" + sura + ".mp3");
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Registers the file's data source with ShadowMediaPlayer, with duration ms and a
        // preparation delay of 0, so the shadow player can prepare and play it for that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(ms, 0));
        return file;
    }

    /** Timer threads started since {@code before} that still run a second later. */
    static int liveTimers(Set<Thread> before) throws InterruptedException {
        int alive = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread Timer- followed by a number; threads that existed
            // before the test are skipped, so other tests' timers do not count.
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
                // Waits up to a second for each new timer thread to end, so a timer cancelled just
                // before has time to exit.
                thread.join(1000);
                alive += thread.isAlive() ? 1 : 0;
            }
        }
        return alive;
    }

    @Test
    public void presentRecitationPlaysPausesAndFollowsTheSeekBar() throws Exception {
        // Snapshot of the running threads, so liveTimers counts only timer threads this test
        // started.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        // Storage permission recorded as granted and a playable file in place, so the audio button
        // must play rather than open the download screen.
        prefs("permissionSP").edit().putBoolean("storagePermission", true).commit();
        recitation(4, 125000);
        ViewActivity a = open(4, 0, 0);
        a.findViewById(R.id.audio_btn).performClick();
        assertTrue(a.mp.isPlaying());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_seekbar_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lottie_view_btn).getVisibility());
        // The seek bar's maximum is the registered duration, 125000 ms.
        assertEquals(125000, a.seekBar.getMax());
        idle(60000);
        // After 60 simulated seconds of playing, progress must be 60000 within 200 ms, and the
        // time left 125000 - 60000 = 65000 ms, shown as 1 min, 5 sec.
        assertEquals(60000, a.seekBar.getProgress(), 200);
        assertEquals("1 min, 5 sec", a.timeLeftText.getText().toString());
        // the user drags the bar: the player follows
        shadowOf(a.seekBar).getOnSeekBarChangeListener().onProgressChanged(a.seekBar, 90000, true);
        idle(1000);
        assertEquals("0 min, 34 sec", a.timeLeftText.getText().toString());
        // The lottie button pauses: ten more seconds must leave the progress at 91000, and a
        // second tap resumes.
        a.findViewById(R.id.lottie_view_btn).performClick();
        assertFalse(a.mp.isPlaying());
        idle(10000);
        assertEquals(91000, a.seekBar.getProgress(), 200);
        a.findViewById(R.id.lottie_view_btn).performClick();
        assertTrue(a.mp.isPlaying());
        // Neither playing nor pausing may open another screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        // a second tap on the audio button, then leaving: no seek bar timer is left running
        a.findViewById(R.id.audio_btn).performClick();
        // Torn down here and the controller cleared, so stop does not destroy it again; every seek
        // bar timer must have stopped by then.
        controller.pause().stop().destroy();
        controller = null;
        assertEquals(0, liveTimers(before));
    }

    @Test
    public void endOfRecitationLoopsOrHidesPerLoopMedia() throws Exception {
        prefs("permissionSP").edit().putBoolean("storagePermission", true).commit();
        recitation(4, 5000);
        ViewActivity a = open(4, 0, 0);
        a.findViewById(R.id.audio_btn).performClick();
        // The recording is 5 s long, so after 6 s it has ended once.
        idle(6000);
        // looped: playing again from the start
        assertTrue(a.mp.isPlaying());
        // With loopMedia not set, playback must have restarted, so the position is below 2000 ms
        // and the seek bar stays visible.
        assertTrue(a.mp.getCurrentPosition() < 2000);
        assertEquals(View.VISIBLE, a.seekBar.getVisibility());

        // The first reader is destroyed before open replaces the controller, as stop only reaches
        // the last one.
        controller.pause().stop().destroy();
        // loopMedia false in theme_type: the same end must stop playback and hide the seek bar and
        // its layout.
        prefs("theme_type").edit().putBoolean("loopMedia", false).commit();
        a = open(4, 0, 0);
        a.findViewById(R.id.audio_btn).performClick();
        idle(6000);
        assertFalse(a.mp.isPlaying());
        assertEquals(View.INVISIBLE, a.seekBar.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.view_seekbar_layout).getVisibility());
    }

    @Test
    public void withoutPermissionOrFileTheDownloadScreenOpens() throws Exception {
        // No storagePermission flag: the audio button must open DownloadActivity with vsura 7 and
        // show no toast.
        ViewActivity a = open(7, 0, 0);
        a.findViewById(R.id.audio_btn).performClick();
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(7, download.getIntExtra("vsura", -1));
        assertNull(ShadowToast.getLatestToast());
        controller.pause().stop().destroy();

        // Permission recorded but no file: the download screen must still open, now after a toast
        // that starts with the sura name and a space.
        prefs("permissionSP").edit().putBoolean("storagePermission", true).commit();
        a = open(7, 0, 0);
        a.findViewById(R.id.audio_btn).performClick();
        download = shadowOf(a).getNextStartedActivity();
        assertEquals(7, download.getIntExtra("vsura", -1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(SuraInfo2.getSuraName(a, 7) + " "));
        controller.pause().stop().destroy();

        // a file that is there but cannot be played (no recording the player knows) is downloaded again
        File partial = new File(Environment.getExternalStorageDirectory(), "pashtoQuran/S7.mp3");
        partial.getParentFile().mkdirs();
        // Created without registering it with ShadowMediaPlayer, so the shadow player has no
        // recording for this file.
        partial.createNewFile();
        a = open(7, 0, 0);
        a.findViewById(R.id.audio_btn).performClick();
        assertEquals(7, shadowOf(a).getNextStartedActivity().getIntExtra("vsura", -1));
    }

    @Test
    public void rotatingKeepsTheReaderAndShowsTheLandscapeTitle() {
        ViewActivity reader = open(1, 0, 0);
        // +land adds the landscape qualifier to the current configuration.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // Getting the same instance back means the activity was not recreated: configurationChange
        // recreates unless the activity handles the change itself, in which case
        // onConfigurationChanged runs instead.
        assertEquals(reader, controller.get());
        // The title image must then be the drawable made from surapic_landscape.
        assertEquals(R.drawable.surapic_landscape,
                shadowOf(reader.imageView.getDrawable()).getCreatedFromResId());
    }
}
