/*
 * Drives the home screen under Robolectric after seeding the preferences that mark the first
 * launch as done and choose the theme and home design. It then checks the sura list, the design
 * pictures, the animated buttons, the verse search and the storage permission flow. Every test
 * starts from home(), which builds and resumes the activity, drains the main looper and keeps the
 * first started activity as the pending permission request. answer() later replies to that same
 * intent, so it only works after home(). Launched screens are taken one at a time off the shadow's
 * started-activity queue through reader(), and shownVerses() builds a reader from such an intent
 * to see which rows it lays out.
 */
package com.briribex.pashtoquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.SuraInfo2;

import com.airbnb.lottie.LottieTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The home screen as SplashActivity opens it on a later launch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The only permission these tests request and answer; answer() returns it as the single name
     * in its result.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Controller from the last home() call, kept so a test can drive the same activity through
     * stop and restart.
     */
    private ActivityController<MainActivity> controller;
    /**
     * First activity started during home(), taken as the permission request; answer() must reply
     * to exactly this intent.
     */
    private Intent permissionRequest;

    /**
     * Returns a resumed home screen whose dark_mode and homeDesign preferences come from the two
     * arguments; is_first_time is written false so the later-launch home screen is built.
     */
    private MainActivity home(boolean dark, boolean stylish) {
        // Runs Lottie's loading tasks inline on the test thread so no animation load is still
        // pending when a test asserts.
        LottieTask.EXECUTOR = Runnable::run;
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are stored before the activity reads them
        // during setup.
        app.getSharedPreferences("firsttime", 0).edit().putBoolean("is_first_time", false).commit();
        app.getSharedPreferences("theme_type", 0).edit().putBoolean("dark_mode", dark)
                .putBoolean("homeDesign", stylish).commit();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class));
        MainActivity home = controller.setup().get();
        // Runs work posted during setup before the started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Consuming this launch here means reader() and later checks see only launches caused by
        // the test itself; it is null when nothing was started.
        permissionRequest = shadowOf(home).getNextStartedActivity();
        return home;
    }

    /** The answer comes back the way Android delivers it: as the result of the request. */
    private void answer(MainActivity home, int result) {
        // Sends RESULT_OK with the framework's permission extras, one name and one result, so the
        // activity handles the answer as it would on a device.
        shadowOf(home).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{WRITE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    /**
     * Pops the next started activity and fails unless it is ViewActivity; each call consumes one
     * launch, so two taps need two calls.
     */
    private static Intent reader(MainActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The verse texts the reader opened by the intent shows, top first. */
    private static List<String> shownVerses(Intent intent) {
        // setup() runs the reader through resume, and idling the looper lets its list lay out its
        // rows.
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        // Reads only the child views the ListView has laid out, so this returns the visible rows,
        // not the whole adapter.
        for (int k = 0; k < view.listView.getChildCount(); k++) {
            shown.add(((TextView) view.listView.getChildAt(k).findViewById(R.id.maintxt)).getText().toString());
        }
        return shown;
    }

    @Test
    public void listShowsTheSurasAndOpensTheReaderInTheChosenLanguage() {
        MainActivity home = home(true, false);
        // With homeDesign false the design area is absent, so the lookup returns null.
        assertNull(home.findViewById(R.id.home_design_layout));
        ListView list = home.findViewById(R.id.home_sura_listview);
        assertEquals(114, list.getAdapter().getCount());
        // Position 1 is the second sura. Its type and number texts are compared as a set, so the
        // check holds whichever of the two fields carries which text.
        View row = list.getAdapter().getView(1, null, list);
        TextView name = row.findViewById(R.id.home_listview_sura);
        assertEquals(SuraInfo2.getSuraName(home, 1), name.getText().toString());
        // Dark mode paints the sura names white.
        assertEquals(Color.WHITE, name.getCurrentTextColor());
        assertEquals(new HashSet<>(Arrays.asList("\u0622   (286)", "\u0645\u062f\u06cc\u0646\u0647")),
                new HashSet<>(Arrays.asList(
                        ((TextView) row.findViewById(R.id.home_listview_type)).getText().toString(),
                        ((TextView) row.findViewById(R.id.home_listview_number)).getText().toString())));

        // N1 carries the zero-based list position, so tapping position 1 sends 1; in the starting
        // language N2 is 0.
        list.performItemClick(row, 1, 1);
        Intent intent = reader(home);
        assertEquals(1, intent.getIntExtra("N1", -1));
        assertEquals(0, intent.getIntExtra("N2", -1));

        // After the Arabic button, tapping the last row, position 113, yields a reader with
        // recentSura 113 and displayMode 1.
        home.findViewById(R.id.arabic_quran_btn).performClick();
        list.performItemClick(null, 113, 113);
        intent = reader(home);
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        assertEquals(113, view.recentSura);
        assertEquals(1, view.displayMode);
        // The Pashto button switches back, so the first row again sends N2 0.
        home.findViewById(R.id.pashto_quran_btn).performClick();
        list.performItemClick(null, 0, 0);
        assertEquals(0, reader(home).getIntExtra("N2", -1));
    }

    @Test
    public void designAreaChangesTheSixPicturesByDayAndTheLampAtNight() {
        MainActivity day = home(false, true);
        ImageView[] pics = {day.verticalPic1, day.verticalPic2, day.verticalPic3,
                day.verticalPic4, day.verticalPic5, day.verticalPic6};
        // ConstantState identifies which drawable resource a view holds, so assertSame compares
        // pictures without comparing pixels.
        Drawable.ConstantState first = day.getDrawable(R.drawable.ic_home_design_1).getConstantState();
        assertSame(first, pics[0].getDrawable().getConstantState());
        Drawable.ConstantState shown = first;
        // A tap may show the same picture again, so taps repeat up to 60 times until the picture
        // differs. After every tap all six views must hold the same picture.
        for (int tap = 0; tap < 60 && shown == first; tap++) {
            day.findViewById(R.id.home_design_layout).performClick();
            shown = pics[0].getDrawable().getConstantState();
            for (ImageView pic : pics) {
                assertSame(shown, pic.getDrawable().getConstantState());
            }
        }
        assertNotEquals(first, shown);

        // At night the six pictures stay empty and the lamp picture is the one a tap changes.
        MainActivity night = home(true, true);
        assertNull(night.verticalPic1.getDrawable());
        Drawable.ConstantState lamp = night.getDrawable(R.drawable.ic_night_mode_lamp).getConstantState();
        assertSame(lamp, night.nightImage.getDrawable().getConstantState());
        for (int tap = 0; tap < 60 && night.nightImage.getDrawable().getConstantState() == lamp; tap++) {
            night.findViewById(R.id.home_design_layout).performClick();
        }
        assertNotEquals(lamp, night.nightImage.getDrawable().getConstantState());
    }

    @Test
    public void animatedButtonsOpenBookmarksVideoDownloadAndSettings() {
        MainActivity home = home(false, true);
        // Buttons and expected screens pair by index; each click consumes one launch from the
        // queue.
        int[] buttons = {R.id.mainLottieHeart, R.id.mainLottieVid, R.id.mainLottieSound, R.id.mainLottieSetting};
        Class<?>[] screens = {BookMarkActivity.class, VideoActivity.class, DownloadActivity.class,
                SettingActivity.class};
        for (int k = 0; k < buttons.length; k++) {
            home.findViewById(buttons[k]).performClick();
            assertEquals(screens[k].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void searchOpensTheReaderAtTheVerseRefusesOutOfRangeNumbersAndClosesWhenEmpty() {
        MainActivity home = home(false, true);
        View search = home.findViewById(R.id.mainSearch);
        EditText sura = home.findViewById(R.id.mainEditSURA);
        EditText ayat = home.findViewById(R.id.mainEditAYAT);
        // The search fields start INVISIBLE; the first tap on mainSearch shows both fields and
        // their two labels.
        assertEquals(View.INVISIBLE, sura.getVisibility());
        search.performClick();
        assertEquals(View.VISIBLE, sura.getVisibility());
        assertEquals(View.VISIBLE, ayat.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.suraTXT).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ayatTXT).getVisibility());

        // The field keeps only the first three digits. 999 is above 114, so the tap shows the
        // range toast naming 1 and 114 and starts no reader.
        sura.setText("99999999999");
        assertEquals("999", sura.getText().toString());
        search.performClick();
        assertEquals("\u0645\u0647\u0631\u0628\u0627\u0646\u064a \u0648\u06a9\u0693\u064a \u062f 1 \u0685\u062e\u0647 \u0628\u06cc\u0627 \u062a\u0631 114 \u067e\u0648\u0631\u064a \u062f \u0633\u0648\u0631\u062a \u0634\u0645\u06cc\u0631\u0647 \u062f\u0627\u062e\u0644\u0647 \u06a9\u0693\u064a",
                ShadowToast.getTextOfLatestToast());
        // Sura 1 with verse 8: the toast names the sura and 7, so a verse past the sura's count is
        // refused as well, nothing starts and the fields stay open.
        sura.setText("1");
        ayat.setText("8");
        search.performClick();
        assertEquals(SuraInfo2.getSuraName(home, 0) + " \u064a\u0648\u0627\u0681\u064a 7 \u0622\u06cc\u062a\u0648\u0646\u0647 \u0644\u0631\u064a\u060c \u0644\u0637\u0641\u0627\u064b \u0633\u0645 \u0622\u06cc\u062a \u0646\u0645\u0628\u0631 \u062f\u0627\u062e\u0644 \u06a9\u0693\u064a",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, sura.getVisibility());

        // spaces around a number are trimmed
        sura.setText(" 16");
        ayat.setText("128");
        search.performClick();
        // " 16" trims to sura 16, which goes out as zero-based N1 15. N3 carries verse 128
        // unchanged, and the search then closes with the sura field emptied.
        Intent intent = reader(home);
        assertEquals(15, intent.getIntExtra("N1", -1));
        assertEquals(0, intent.getIntExtra("N2", -1));
        assertEquals(128, intent.getIntExtra("N3", -1));
        assertEquals(View.INVISIBLE, sura.getVisibility());
        assertEquals("", sura.getText().toString());
        // the last verse is shown, above the blank last row
        assertTrue(shownVerses(intent).contains("a16:128  \ufd3f128\ufd3e"));

        // Al-Fatiha has no header row: verse 3 is its row 2
        search.performClick();
        // The earlier search closed, so the tap above reopens it before the new numbers are
        // entered.
        sura.setText("1");
        ayat.setText(" 3 ");
        search.performClick();
        // get(0) is the top visible row, so this proves the reader scrolled verse 3 to the top.
        assertEquals("a1:3  \ufd3f3\ufd3e", shownVerses(reader(home)).get(0));

        // back from the reader a list tap opens the sura at its top again
        controller.pause().stop().restart().start().resume();
        // After the stop and restart a list tap sends N3 0, so the verse from the last search is
        // not carried over.
        ListView list = home.findViewById(R.id.home_sura_listview);
        list.performItemClick(null, 5, 5);
        assertEquals(0, reader(home).getIntExtra("N3", -1));

        // Looked up again after the restart. With the fields empty, two taps open and then close
        // the search, leave searchState 0 and start nothing.
        search = home.findViewById(R.id.mainSearch);
        search.performClick();
        search.performClick();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.mainEditSURA).getVisibility());
        assertEquals(0, home.searchState);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void permissionAnswerIsStoredAndADenialShowsTheDialogWhileTheCountIsBelowFour() {
        MainActivity home = home(false, true);
        // Launching without the grant requests WRITE with request code 1.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(WRITE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        SharedPreferences sp = home.getSharedPreferences("permissionSP", 0);

        int no = PackageManager.PERMISSION_DENIED;
        // An answer carrying request code 2 is ignored, and nothing is stored.
        home.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{no});
        assertTrue(sp.getAll().isEmpty());
        // three denials, a grant, then denials from a count of 4 on: no dialog, the grant stays
        int[] answers = {no, no, no, PackageManager.PERMISSION_GRANTED, no, no, no};
        // For answer k, counted from 0, the dialogs total min(k + 1, 3): the three denials add one
        // each, and the grant and later denials add none. Each getBoolean default is the opposite
        // of the expected value, so every check proves the key was actually written.
        // storagePermission stays true after the grant, and the count reaches 6 and stays there on
        // the seventh answer.
        for (int k = 0; k < answers.length; k++) {
            answer(home, answers[k]);
            assertEquals(Math.min(k + 1, 3), ShadowDialog.getShownDialogs().size());
            assertEquals(k >= 3, sp.getBoolean("storagePermission", k < 3));
            assertEquals(Math.min(k + 1, 6), sp.getInt("storagePermissionCount", 0));
        }

        // a later launch carries on from the stored count
        answer(home(false, true), no);
        // A new home starts from the stored count of 6, so a denial adds no dialog and leaves the
        // count at 6.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(6, sp.getInt("storagePermissionCount", 0));

        // With the permission granted before launch, the new home requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        MainActivity granted = home(false, true);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
