/*
 * Checks that the home screen's video button opens VideoActivity and that, left to run, the video
 * screen advances currentIndex through its backgrounds and ends on the logo video. Lottie runs
 * inline and the main looper is advanced by hand, one simulated second at a time.
 */
package com.briribex.pashtoquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void homeVideoButtonPlaysTheBackgroundsInTurnThenTheLogoVideo() {
        // Runs Lottie's loading tasks on the calling thread, so animation loading finishes
        // synchronously during the test.
        LottieTask.EXECUTOR = Runnable::run;
        // Stores is_first_time as false in the firsttime preferences before the home screen is
        // built, with commit so the write is done before MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("firsttime", 0).edit()
                .putBoolean("is_first_time", false).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mainLottieVid).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        int advances = video.currentIndex;
        // At most ten simulated seconds, stopping once the logo video shows; after each second
        // currentIndex must not have gone back.
        for (int second = 0; second < 10 && video.logoVideo.getVisibility() != View.VISIBLE; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(video.currentIndex >= advances);
            advances = video.currentIndex;
        }
        // The run must end with currentIndex 4, the logo video shown and both the background
        // animation and the YouTube view invisible.
        assertEquals(4, video.currentIndex);
        assertEquals(View.VISIBLE, video.logoVideo.getVisibility());
        assertEquals(View.INVISIBLE, video.backgroundAnimation.getVisibility());
        assertEquals(View.INVISIBLE, video.youTubeView.getVisibility());
        assertEquals("android.resource://com.briribex.pashtoquran/" + R.raw.splash_day,
                shadowOf(video.logoVideo).getVideoPath());
    }
}
