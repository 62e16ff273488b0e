/*
 * Checks the launch path. A first SplashActivity starts the walkthrough, whose five pages are
 * stepped through with the next button until it starts MainActivity, finishes and stores
 * is_first_time false. A later splash starts nothing at first and opens home after three seconds
 * of main-looper time. A second test checks that the splash video follows dark_mode.
 */
package com.briribex.pashtoquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Robolectric gives each test fresh preferences, so both tests begin as a first launch in day
 * mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The application context the activities share, so preferences written or read here are the
     * ones they use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchShowsFivePagesThenHomeAndLaterLaunchesGoHomeAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first launch the walkthrough starts straight from setup, with no delay.
        Intent walkthroughIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WalkthrouActivity.class.getName(), walkthroughIntent.getComponent().getClassName());

        WalkthrouActivity walkthrough = Robolectric.buildActivity(WalkthrouActivity.class, walkthroughIntent)
                .setup().get();
        ViewPager pager = walkthrough.findViewById(R.id.walkthrou_pager);
        assertEquals(5, pager.getAdapter().getCount());
        for (int page = 0; page < 5; page++) {
            assertEquals(page, pager.getCurrentItem());
            TextView title = pager.getChildAt(0).getRootView().findViewById(R.id.walkthrou_title);
            assertTrue(title.getText().length() > 0);
            // Nothing starts before the fifth next tap; that tap starts home.
            assertNull(shadowOf(walkthrough).getNextStartedActivity());
            walkthrough.findViewById(R.id.walkthrou_next).performClick();
        }
        assertEquals(MainActivity.class.getName(),
                shadowOf(walkthrough).getNextStartedActivity().getComponent().getClassName());
        assertTrue(walkthrough.isFinishing());
        assertFalse(context.getSharedPreferences("firsttime", 0).getBoolean("is_first_time", true));

        // Once is_first_time is false, setup starts nothing until three seconds of looper time
        // have passed.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themePicksTheDayOrNightVideo() {
        SplashActivity day = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With dark_mode unset the day clip is chosen, addressed by its raw resource URI.
        assertEquals("android.resource://com.briribex.pashtoquran/" + R.raw.splash_day,
                shadowOf(day.splashVideo).getVideoPath());

        context.getSharedPreferences("theme_type", 0).edit().putBoolean("dark_mode", true).commit();
        SplashActivity night = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("android.resource://com.briribex.pashtoquran/" + R.raw.splash_night,
                shadowOf(night.splashVideo).getVideoPath());
    }
}
