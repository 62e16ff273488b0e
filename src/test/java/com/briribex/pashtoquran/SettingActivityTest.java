/*
 * Builds SettingActivity under Robolectric and checks that each choice is written to the
 * theme_type preferences and shown at once. The choices covered are mode, fonts, text size,
 * colours, player options, home and sura designs, language, the ad-code popup and the interstitial
 * count; the About screen follows the stored mode and font. Each test first calls start(), or
 * assigns act itself, because click(), bg() and sp() all read act. A selected button is recognised
 * by the drawable resource its background was created from. Text sizes are compared against sp
 * values converted with the activity's own display metrics.
 */
package com.briribex.pashtoquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Activity under test; must be set before click() or sp() is used.
     */
    private SettingActivity act;
    /**
     * The theme_type preferences file the activity writes, read back by the assertions.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Lottie tasks run inline so the animated views finish loading on the test thread before
        // any click.
        LottieTask.EXECUTOR = Runnable::run;
    }

    private SettingActivity start() {
        act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        prefs = act.getSharedPreferences("theme_type", 0);
        return act;
    }

    private void click(int id) {
        act.findViewById(id).performClick();
    }

    /**
     * Robolectric records the resource id a drawable was created from, so backgrounds are compared
     * by resource rather than by appearance.
     */
    private static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * getTextSize returns pixels, so expected sp sizes are converted with this activity's metrics
     * before comparing.
     */
    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, act.getResources().getDisplayMetrics());
    }

    @Test
    public void homeSettingsButtonOpensSettingsWhoseAboutButtonOpensTheFourLinks() {
        // Built from the fresh environment's preferences; only its settings button matters here.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mainLottieSetting).performClick();
        Intent toSettings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        act = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();

        click(R.id.about_us_btn);
        Intent toAbout = shadowOf(act).getNextStartedActivity();
        assertEquals(AbutUSActivity.class.getName(), toAbout.getComponent().getClassName());
        AbutUSActivity about = Robolectric.buildActivity(AbutUSActivity.class, toAbout).setup().get();
        // Each of the four About buttons must start an ACTION_VIEW with data; the target itself is
        // not checked.
        for (int id : new int[]{R.id.about_fbbtn, R.id.about_tlgm_btn, R.id.about_ytube_btn, R.id.play_store_icon}) {
            about.findViewById(id).performClick();
            Intent link = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertNotNull(link.getData());
        }
    }

    @Test
    public void modeIsStoredAndRepaintsTheScreen() {
        start();
        click(R.id.dark_mode_btn);
        // Dark mode is stored and announced by a toast. The background, the selected mode button,
        // the font buttons and the labels all switch to night resources.
        assertTrue(prefs.getBoolean("dark_mode", false));
        assertEquals("\u062f \u0634\u067e\u064a \u0645\u0648\u0689 \u0641\u0639\u0627\u0644\u0647 \u0633\u0648", ShadowToast.getTextOfLatestToast());
        assertEquals(act.getColor(R.color.nightMode_background), ((ColorDrawable) act.settingBackground.getBackground()).getColor());
        assertEquals(R.drawable.home_selected_background_night_mode, bg(act.darkModeBtn));
        assertEquals(R.drawable.home_selected_background_night_mode, bg(act.arabicFontBtn1));
        assertEquals(Color.WHITE, act.modeLabel.getCurrentTextColor());

        click(R.id.light_mode_btn);
        assertFalse(prefs.getBoolean("dark_mode", true));
        // Light mode restores the white background and moves the selected background from the dark
        // button to the light one.
        assertEquals(act.getColor(R.color.white), ((ColorDrawable) act.settingBackground.getBackground()).getColor());
        assertEquals(R.drawable.home_selected_background, bg(act.lightModeBtn));
        assertEquals(R.drawable.home_un_selected_background, bg(act.darkModeBtn));
    }

    @Test
    public void fontChoicesAreStoredAndShownOnTheTesters() {
        start();
        // Choosing the second font of each language stores false. assertSame expects getFont to
        // hand back the same Typeface instance the testers were given.
        click(R.id.arabic_font_btn2);
        click(R.id.pashto_font_btn2);
        assertFalse(prefs.getBoolean("arabic_font", true));
        assertFalse(prefs.getBoolean("pashto_font", true));
        assertSame(ResourcesCompat.getFont(act, R.font.al_qalam_quran), act.arabicFontTester.getTypeface());
        assertSame(ResourcesCompat.getFont(act, R.font.yekan), act.pashtoFontTester.getTypeface());
        // The size tester uses the Pashto font as well as the Pashto font tester.
        assertSame(ResourcesCompat.getFont(act, R.font.yekan), act.pashtoFontsizeTester.getTypeface());
        assertEquals(R.drawable.home_selected_background, bg(act.arabicFontBtn2));
        assertEquals(R.drawable.home_un_selected_background, bg(act.pashtoFontBtn1));

        click(R.id.pashto_font_btn1);
        assertTrue(prefs.getBoolean("pashto_font", false));
        assertSame(ResourcesCompat.getFont(act, R.font.nilofar), act.pashtoFontTester.getTypeface());
    }

    @Test
    public void textSizeIsStoredAndPreviewed() {
        start();
        // Button 3 stores 3 and previews 28sp; button 1 stores 1 and previews 18sp.
        click(R.id.pashto_fontsize_btn3);
        assertEquals(3, prefs.getInt("fontsize", 0));
        assertEquals(sp(28f), act.pashtoFontsizeTester.getTextSize(), 0.01f);
        assertEquals(R.drawable.home_selected_background, bg(act.pashtoFontsizeBtn3));
        click(R.id.pashto_fontsize_btn1);
        assertEquals(1, prefs.getInt("fontsize", 0));
        assertEquals(sp(18f), act.pashtoFontsizeTester.getTextSize(), 0.01f);
    }

    @Test
    public void coloursGoToTheDayOrNightKeyOfTheCurrentMode() {
        start();
        // In day mode, colour picks are written to dayColorNum and dayPashtoColorNum.
        click(R.id.view_color3);
        click(R.id.view_pashto_color5);
        assertEquals(3, prefs.getInt("dayColorNum", 0));
        assertEquals(5, prefs.getInt("dayPashtoColorNum", 0));
        assertEquals("\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0632\u0631\u063a\u0648\u0646 \u0633\u0648.", ShadowToast.getTextOfLatestToast());

        // After switching to dark mode, the first swatch shows the night colour. New picks go to
        // the night keys, while the day keys keep 3 and 5.
        click(R.id.dark_mode_btn);
        assertEquals(act.getColor(R.color.view_night_white), ((CardView) act.findViewById(R.id.view_color1)).getCardBackgroundColor().getDefaultColor());
        click(R.id.view_color2);
        click(R.id.view_pashto_color1);
        assertEquals(2, prefs.getInt("nightColorNum", 0));
        assertEquals(1, prefs.getInt("nightPashtoColorNum", 0));
        assertEquals(3, prefs.getInt("dayColorNum", 0));
        assertEquals(5, prefs.getInt("dayPashtoColorNum", 0));
    }

    @Test
    public void playerChoicesAreStoredAndShown() {
        start();
        // Each pair of player buttons is exclusive: the chosen one gets the selected background
        // and its partner the unselected one.
        click(R.id.pause_media);
        assertFalse(prefs.getBoolean("loopMedia", true));
        assertEquals(R.drawable.home_selected_background, bg(act.pauseMediaBtn));
        assertEquals(R.drawable.home_un_selected_background, bg(act.loopMediaBtn));
        click(R.id.loop_media);
        assertTrue(prefs.getBoolean("loopMedia", false));
        assertEquals(R.drawable.home_selected_background, bg(act.loopMediaBtn));

        click(R.id.ten_sec_media);
        // 10000 is ten seconds counted in milliseconds.
        assertEquals(10000, prefs.getInt("mediaSec", 0));
        assertEquals(R.drawable.home_selected_background, bg(act.tenSecMediaBtn));
        assertEquals(R.drawable.home_un_selected_background, bg(act.fiveSecMediaBtn));

        click(R.id.solid_color);
        assertFalse(prefs.getBoolean("playerBG", true));
        assertEquals(R.drawable.home_selected_background, bg(act.solidColorBtn));
        assertEquals(R.drawable.home_un_selected_background, bg(act.dynamicColorBtn));
    }

    @Test
    public void designChoicesFromButtonOrPictureAreStoredAndShown() {
        start();
        // The picture and the button for a design act alike, so mixing them here still stores
        // false for both designs and marks both simple buttons.
        click(R.id.homeDesignIMGsimple);
        click(R.id.suraDesingBntSimple);
        assertFalse(prefs.getBoolean("homeDesign", true));
        assertFalse(prefs.getBoolean("suraDesign", true));
        assertEquals(R.drawable.home_selected_background, bg(act.homeDesignBtnSimple));
        assertEquals(R.drawable.home_selected_background, bg(act.suraDesignBtnSimple));

        // Then the stylish button for home and the stylish picture for sura both store true.
        click(R.id.homeDesingBntStylish);
        click(R.id.suraDesignIMGstylish);
        assertTrue(prefs.getBoolean("homeDesign", false));
        assertTrue(prefs.getBoolean("suraDesign", false));
        assertEquals(R.drawable.home_selected_background, bg(act.homeDesignBtnStylish));
        assertEquals(R.drawable.home_selected_background, bg(act.suraDesignBtnStylish));
    }

    @Test
    public void languageSwitchRelabelsTheScreen() {
        start();
        // Labels start in English. The Pashto switch relabels from the _PasTxt strings, enlarges
        // the active language label to 14sp and shrinks the other to 8sp.
        assertEquals("DARK MODE", act.darkModeBtn.getText().toString());
        click(R.id.setting_language_pashto);
        assertFalse(prefs.getBoolean("isSettingLanguageEnglish", true));
        assertEquals(act.getString(R.string.selectMode_PasTxt), act.modeLabel.getText().toString());
        assertEquals(act.getString(R.string.selectArabicColor_PasTxt), ((TextView) act.findViewById(R.id.setting_textview_color)).getText().toString());
        assertEquals("\u062a\u0627\u0631\u06cc\u06a9\u0647 \u0645\u0648\u0689", act.darkModeBtn.getText().toString());
        assertEquals(sp(14f), act.pashtoLangLabel.getTextSize(), 0.01f);
        assertEquals(sp(8f), act.englishLangLabel.getTextSize(), 0.01f);

        click(R.id.setting_language_english);
        assertTrue(prefs.getBoolean("isSettingLanguageEnglish", false));
        assertEquals(act.getString(R.string.selectMode_EngTxt), act.modeLabel.getText().toString());
        assertEquals("DARK MODE", act.darkModeBtn.getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedAndAdsStayOn() {
        start();
        // The toast begins with the entered code with its spaces removed. No ads key is written,
        // the popup stays open and the ad button and text keep their visibility.
        click(R.id.remove_ads);
        assertTrue(act.adPopup.isShowing());
        act.adCodeEditText.setText("not a code");
        act.adPopup.getContentView().findViewById(R.id.codeCheckerBTN).performClick();

        assertEquals("notacode\n\u0633\u062a\u0627\u0633\u0648 \u062f\u0627\u062e\u0644 \u06a9\u0693\u064a \u0631\u0645\u0632 \u063a\u0644\u0637 \u062f\u064a\u060c \u0645\u0647\u0631\u0628\u0627\u0646\u064a \u0648\u06a9\u0693\u064a \u0635\u062d\u064a\u062d \u0631\u0645\u0632 \u062f\u0627\u062e\u0644 \u06a9\u0693\u064a",
                ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("ads"));
        assertTrue(act.adPopup.isShowing());
        assertEquals(View.VISIBLE, act.removeAdsBtn.getVisibility());
        assertEquals(View.INVISIBLE, act.adStopText.getVisibility());
    }

    @Test
    public void interstitialShowsOnceLoadedAtTheFourthCountedAction() {
        start();
        // Setup already leaves the count at 2, and one click takes it to 3 with the ad still
        // loaded. The next counted click resets the count to 0 and leaves no ad loaded.
        assertEquals(2, act.clickCount);
        assertTrue(act.interstitialAd.isAdLoaded());
        click(R.id.view_color1);
        assertEquals(3, act.clickCount);
        assertTrue(act.interstitialAd.isAdLoaded());
        click(R.id.view_color2);
        assertEquals(0, act.clickCount);
        assertFalse(act.interstitialAd.isAdLoaded());
    }

    @Test
    public void aboutFollowsStoredModeAndPashtoFont() {
        start();
        // Choices made here persist, so the About screen started afterwards reads the night
        // colours and the yekan font chosen by pashto_font_btn2.
        click(R.id.dark_mode_btn);
        click(R.id.pashto_font_btn2);
        click(R.id.about_us_btn);
        AbutUSActivity about = Robolectric.buildActivity(AbutUSActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        assertEquals(about.getColor(R.color.nightMode_background), ((ColorDrawable) about.backView.getBackground()).getColor());
        assertEquals(about.getColor(R.color.nightMode_cardview), about.firstCard.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.WHITE, about.firstText.getCurrentTextColor());
        assertSame(ResourcesCompat.getFont(about, R.font.yekan), about.firstText.getTypeface());
    }
}
