/*
 * Drives AudioPlayer990 under Robolectric. setUp registers an empty mp3 with ShadowMediaPlayer so
 * it reports a 185 s length and prepares at once. Each test opens the player through an intent or
 * through the download screen, then advances the paused main looper with idle so playback, the
 * seek-bar loop and the animations run. Assertions read the player's public fields and the shadow
 * player's state. The open helper writes the theme and playback preferences before the activity is
 * built, because onCreate is where the player reads them.
 */
package com.briribex.pashtoquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.ui.SuraInfo2;

/** The recitation player on Robolectric's MediaPlayer, with a 185 s track for sura code 3. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AudioPlayer990Test {

    private static final int LENGTH = 185000;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Makes Lottie load its compositions on the calling thread, so the animation views are
        // ready as soon as the activity is set up.
        LottieTask.EXECUTOR = Runnable::run;
        File file = new File(Environment.getExternalStorageDirectory(), "pashtoQuran/S3.mp3");
        file.getParentFile().mkdirs();
        file.createNewFile();
        // MediaInfo takes the length and a preparation delay of 0 ms; without this entry the
        // shadow player cannot open the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
    }

    @Test
    public void openedFromTheDownloadScreenPlaysTheFileAndShowsTheName() throws Exception {
        // Threads alive before the screens open; the count at the end is measured against this
        // snapshot.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        download.storagePrefs.edit().putBoolean("storagePermission", true).commit();
        // Position 3 matches the S3.mp3 made in setUp, and the intent the tap starts is used to
        // build the player.
        download.suraListView.performItemClick(null, 3, 3);
        Intent intent = shadowOf(download).getNextStartedActivity();
        ActivityController<AudioPlayer990> controller =
                Robolectric.buildActivity(AudioPlayer990.class, intent).setup();
        AudioPlayer990 player = controller.get();
        // Three seconds of looper time let the player prepare, start and tick, so the position is
        // past zero.
        idle(3000);

        assertEquals(SuraInfo2.getSuraName(download, 3), player.songNameText.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.getCurrentPosition() > 0);
        assertEquals(LENGTH, player.seekBar.getMax());
        // day theme, animated background
        assertEquals(View.VISIBLE, player.backgroundAnimation.getVisibility());
        assertEquals(color(R.color.musicBackgroun), color(player.container));
        assertEquals(color(R.color.red), player.songNameText.getCurrentTextColor());
        assertControlsInWindow(player);
        // closing the player ends its seek bar timer
        controller.pause().stop().destroy();
        assertEquals(0, ViewActivityTest.liveTimers(before));
    }

    @Test
    public void aFileThatCannotBeOpenedClosesThePlayer() throws Exception {
        // S9.mp3 exists in the folder setUp made but has no registered media info, so opening it
        // fails and the player is expected to finish.
        File file = new File(Environment.getExternalStorageDirectory(), "pashtoQuran/S9.mp3");
        file.createNewFile();
        Intent intent = new Intent(context, AudioPlayer990.class).putExtra("suraCode", 9)
                .putExtra("suraName", "name");
        AudioPlayer990 player = Robolectric.buildActivity(AudioPlayer990.class, intent).setup().get();
        assertTrue(player.isFinishing());
    }

    @Test
    public void nightThemeWithSolidBackground() {
        AudioPlayer990 player = open(true, true, 5000, false);

        assertEquals(View.INVISIBLE, player.backgroundAnimation.getVisibility());
        assertEquals(color(R.color.black), color(player.container));
        assertEquals(color(R.color.yello_title), player.songNameText.getCurrentTextColor());
        assertTrue(player.mediaPlayer.isPlaying());
        assertControlsInWindow(player);
    }

    @Test
    public void playTogglesAndStopThenPlayReloadsTheFile() {
        AudioPlayer990 player = open(false, true, 5000, true);
        MediaPlayer first = player.mediaPlayer;
        player.playPauseAnimation.performClick();
        int at = first.getCurrentPosition();
        idle(2000);
        assertFalse(first.isPlaying());
        assertEquals(at, first.getCurrentPosition());

        player.playPauseAnimation.performClick();
        idle(1000);
        assertTrue(first.isPlaying());
        assertEquals(at + 1000, first.getCurrentPosition(), 200);

        player.stopAnimation.performClick();
        idle(1000);
        assertTrue(player.stopped);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(first).getState());
        // a stopped player is not sought: on a device that puts it in its error state
        shadowOf(first).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        drag(player, 60000);
        player.forwardAnimation.performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(first).getState());

        player.playPauseAnimation.performClick();
        idle(1000);
        // Play after stop builds a new MediaPlayer that starts from the beginning, so it is at
        // about 1000 ms after one second.
        assertNotSame(first, player.mediaPlayer);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(1000, player.mediaPlayer.getCurrentPosition(), 200);
    }

    @Test
    public void seekBarForwardAndRewindMoveByTheStepAndStopAtTheEnds() {
        AudioPlayer990 player = open(false, true, 2000, true);
        player.playPauseAnimation.performClick(); // paused, so positions stay put
        drag(player, 60500);
        // Shows the time left: 185000 - 60500 = 124500 ms, which is 2 min 4 sec with the half
        // second dropped.
        assertEquals("2 min, 4 sec", player.durationText.getText().toString());

        player.forwardAnimation.performClick();
        idle(0);
        // One forward step of the 2000 ms setting gives 60500 + 2000; two rewinds then give 62500
        // - 4000 = 58500.
        assertEquals(62500, player.mediaPlayer.getCurrentPosition());
        player.rewindAnimation.performClick();
        idle(0);
        player.rewindAnimation.performClick();
        idle(0);
        assertEquals(58500, player.mediaPlayer.getCurrentPosition());

        drag(player, LENGTH - 1500);
        player.forwardAnimation.performClick();
        idle(0);
        // 183500 + 2000 would pass the 185000 end, so the position stays where it was rather than
        // being clamped.
        assertEquals(LENGTH - 1500, player.mediaPlayer.getCurrentPosition());
        drag(player, 1500);
        player.rewindAnimation.performClick();
        idle(0);
        // Likewise 1500 - 2000 would go below zero, so rewind leaves 1500.
        assertEquals(1500, player.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void theEndOfTheTrackLoopsOrStopsBySetting() {
        AudioPlayer990 looping = open(false, true, 5000, true);
        MediaPlayer first = looping.mediaPlayer;
        // Idles one second past the end of the track, from wherever playback is.
        idle(LENGTH - first.getCurrentPosition() + 1000);
        assertSame(first, looping.mediaPlayer);
        assertTrue(first.isPlaying());
        // With looping on, the same player restarts from the start and is within its first 1.5 s.
        assertTrue(first.getCurrentPosition() < 1500);

        // the stop comes while the play icon's own animation runs
        AudioPlayer990 stopping = open(false, false, 5000, true);
        idle(LENGTH - stopping.mediaPlayer.getCurrentPosition() + 1000);
        assertTrue(stopping.stopped);
        assertFalse(stopping.mediaPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(stopping.mediaPlayer).getState());
    }

    private AudioPlayer990 open(boolean dark, boolean loop, int step, boolean background) {
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the values are there when
        // onCreate reads them. mediaSec is the forward and rewind step in ms, and playerBG chooses
        // the animated background.
        context.getSharedPreferences("theme_type", 0).edit().putBoolean("dark_mode", dark)
                .putBoolean("loopMedia", loop).putInt("mediaSec", step)
                .putBoolean("playerBG", background).commit();
        Intent intent = new Intent(context, AudioPlayer990.class).putExtra("suraCode", 3)
                .putExtra("suraName", "name");
        AudioPlayer990 player = Robolectric.buildActivity(AudioPlayer990.class, intent).setup().get();
        idle(3000);
        return player;
    }

    /** A user's drag of the seek bar, then ticks of the 100 ms loop. */
    private static void drag(AudioPlayer990 player, int to) {
        // Calls the listener directly with fromUser set, without touch events; 200 ms is two
        // ticks.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, to, true);
        idle(200);
    }

    /** Ads are on (the default): the banner leaves the name, time, seek bar and buttons on screen. */
    private static void assertControlsInWindow(AudioPlayer990 player) {
        // One child means the ad banner was added.
        assertEquals(1, player.bannerContainer.getChildCount());
        int bottom = player.getWindow().getDecorView().getHeight();
        for (View view : new View[] {player.songNameText, player.durationText, player.seekBar,
                player.rewindAnimation, player.stopAnimation, player.playPauseAnimation,
                player.forwardAnimation}) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Each control must be laid out with some height and end above the window's bottom
            // edge, on the 360x640 dp screen set by @Config.
            assertTrue(view.getHeight() > 0 && at[1] + view.getHeight() <= bottom);
        }
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due;
        // idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int color(int id) {
        return context.getColor(id);
    }

    private static int color(View view) {
        // Throws ClassCastException if the background is not a plain color.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
