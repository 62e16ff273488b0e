package com.briribex.pashtoquran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ui.SettingsAdListener;
import app.ui.SuraInfo2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;

/**
 * Settings screen. Every choice is stored in the "theme_type" preferences file, and the screen is
 * repainted from that file after each change. Most handlers also count toward showing an
 * interstitial ad.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    public Window window;
    public Intent aboutUsIntent;

    public ActionBar actionBar;
    public SharedPreferences themePrefs;
    public SharedPreferences prefs;
    public Typeface quranTypeface, pashtoTypeface, yekanTypeface, englishTypeface;
    public boolean darkMode, suraDesignEnabled, homeDesignEnabled, arabicFont, pashtoFont, loopMedia, englishLanguage;
    public ImageView suraDesignImgSimple, suraDesignImgStylish, homeDesignImgStylish, homeDesignImgSimple;
    public View settingBackground;
    public Button aboutUsBtn, dynamicColorBtn, darkModeBtn, lightModeBtn, arabicFontBtn1, arabicFontBtn2,
            pashtoFontBtn1, pashtoFontBtn2, pashtoFontsizeBtn1, pashtoFontsizeBtn2, pashtoFontsizeBtn3,
            loopMediaBtn, pauseMediaBtn, twoSecMediaBtn, fiveSecMediaBtn, tenSecMediaBtn, solidColorBtn,
            homeDesignBtnStylish, homeDesignBtnSimple, suraDesignBtnStylish, suraDesignBtnSimple, removeAdsBtn;
    public CardView viewColor1, viewColor2, viewColor3, viewColor4, viewColor5, viewPashtoColor1, viewPashtoColor2,
            viewPashtoColor3, viewPashtoColor4, viewPashtoColor5, mediaCard1, mediaCard2, mediaCard3, colorCard,
            modeCard, arabicFontCard, pashtoFontCard, suraDesignCard, homeDesignCard, fontSizeCard,
            homeDesignCardExtra1, homeDesignCardExtra2, suraDesignCardExtra1, suraDesignCardExtra2;
    public TextView pashtoFontsizeTester, pashtoFontTester, arabicFontTester, pashtoFontLabel, arabicFontLabel,
            modeLabel, fontSizeLabel, pashtoColorLabel, arabicColorLabel, suraEndLabel, buttonEffectLabel,
            playerBgLabel, playerLabel, generalLabel, skinsLabel, pashtoLangLabel, englishLangLabel,
            homeDesignLabel, suraDesignLabel;
    /**
     * fontSize is the size last previewed in the tester; savedFontSize is the size as read by
     * applyTheme.
     */
    public int fontSize, savedFontSize;
    public TextView versionText;
    /**
     * orientation is read again in each onStart. mediaSecDelay is in milliseconds.
     */
    public int orientation, mediaSecDelay;

    //AD CODE
    public InterstitialAd interstitialAd;
    public EditText adCodeEditText;
    public PopupWindow adPopup;
    public SuraInfo2 adHelper;
    public TextView adStopText;
    /**
     * Number of counted actions since the last interstitial. showAdIfReady shows one at 4 or more
     * and then resets this to 0.
     */
    public int clickCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        adHelper = new SuraInfo2();

        // FACEBOOK AD
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_ad2));
        // A load is requested only while ads are enabled. With ads off, loadAd is never called
        // here, so showAdIfReady has no loaded ad to show.
        if (adHelper.isAdsEnabled(this)) {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new SettingsAdListener(this)).build());
        }

        aboutUsBtn = findViewById(R.id.about_us_btn);
        aboutUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutUsIntent = new Intent(SettingActivity.this, AbutUSActivity.class);
                startActivity(aboutUsIntent);
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();

        // Checking if the user opened app by landscape or not
        orientation = getResources().getConfiguration().orientation;


        // window must be set before applyTheme runs, because applyTheme sets the status bar colour
        // through this field.
        window = this.getWindow();
        // Landscape hides the status bar. This code only sets the flag and never clears it.
        // orientation is also kept for applyTheme and adBlock.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        removeAdsBtn = (Button) findViewById(R.id.remove_ads);
        adStopText = (TextView) findViewById(R.id.adStopTXT);
        settingBackground = findViewById(R.id.setting_background);
        darkModeBtn = findViewById(R.id.dark_mode_btn);
        lightModeBtn = findViewById(R.id.light_mode_btn);
        arabicFontBtn1 = findViewById(R.id.arabic_font_btn1);
        arabicFontBtn2 = findViewById(R.id.arabic_font_btn2);
        pashtoFontBtn1 = findViewById(R.id.pashto_font_btn1);
        pashtoFontBtn2 = findViewById(R.id.pashto_font_btn2);
        pashtoFontsizeBtn1 = findViewById(R.id.pashto_fontsize_btn1);
        pashtoFontsizeBtn2 = findViewById(R.id.pashto_fontsize_btn2);
        pashtoFontsizeBtn3 = findViewById(R.id.pashto_fontsize_btn3);


        modeCard = findViewById(R.id.setting_cardview_mode);
        arabicFontCard = findViewById(R.id.setting_cardview_arabic);
        pashtoFontCard = findViewById(R.id.setting_cardview_pashto);
        fontSizeCard = findViewById(R.id.setting_cardview_fontsize);

        modeLabel = findViewById(R.id.setting_textview_mode);
        arabicFontLabel = findViewById(R.id.setting_textview_arabic);
        pashtoFontLabel = findViewById(R.id.setting_textview_pashto);
        fontSizeLabel = findViewById(R.id.setting_textview_fontsize);

        pashtoFontTester = findViewById(R.id.pashto_font_tester_textview);
        arabicFontTester = findViewById(R.id.arabic_font_tester_textview);
        pashtoFontsizeTester = findViewById(R.id.pashto_fontsize_tester_textview);
        versionText = findViewById(R.id.version_text);

        generalLabel = findViewById(R.id.setting_general_textview);
        skinsLabel = findViewById(R.id.setting_skins_textview);
        pashtoLangLabel = findViewById(R.id.setting_language_pashto);
        englishLangLabel = findViewById(R.id.setting_language_english);

        //home Design setting variables
        homeDesignBtnStylish = findViewById(R.id.homeDesingBntStylish);
        homeDesignBtnSimple = findViewById(R.id.homeDesingBntSimple);
        homeDesignCard = findViewById(R.id.homeDesignCard);
        homeDesignLabel = findViewById(R.id.homeDesignTxt);
        homeDesignImgStylish = findViewById(R.id.homeDesignIMGstylish);
        homeDesignImgSimple = findViewById(R.id.homeDesignIMGsimple);
        homeDesignCardExtra1 = findViewById(R.id.homeDesignCardXtra1);
        homeDesignCardExtra2 = findViewById(R.id.homeDesignCardXtra2);

        //Sura Design setting variables
        suraDesignBtnStylish = findViewById(R.id.suraDesingBntStylish);
        suraDesignBtnSimple = findViewById(R.id.suraDesingBntSimple);
        suraDesignCard = findViewById(R.id.suraDesignCard);
        suraDesignLabel = findViewById(R.id.suraDesignTxt);
        suraDesignImgStylish = findViewById(R.id.suraDesignIMGstylish);
        suraDesignImgSimple = findViewById(R.id.suraDesignIMGsimple);
        suraDesignCardExtra1 = findViewById(R.id.suraDesignCardXtra1);
        suraDesignCardExtra2 = findViewById(R.id.suraDesignCardXtra2);


        viewColor1 = findViewById(R.id.view_color1);
        viewColor2 = findViewById(R.id.view_color2);
        viewColor3 = findViewById(R.id.view_color3);
        viewColor4 = findViewById(R.id.view_color4);
        viewColor5 = findViewById(R.id.view_color5);
        viewPashtoColor1 = findViewById(R.id.view_pashto_color1);
        viewPashtoColor2 = findViewById(R.id.view_pashto_color2);
        viewPashtoColor3 = findViewById(R.id.view_pashto_color3);
        viewPashtoColor4 = findViewById(R.id.view_pashto_color4);
        viewPashtoColor5 = findViewById(R.id.view_pashto_color5);
        colorCard = findViewById(R.id.setting_cardview_color);
        arabicColorLabel = findViewById(R.id.setting_textview_color);
        pashtoColorLabel = findViewById(R.id.setting_textview_color2);

        playerLabel = findViewById(R.id.setting_media_player_textview);
        loopMediaBtn = findViewById(R.id.loop_media);
        pauseMediaBtn = findViewById(R.id.pause_media);

        mediaCard1 = findViewById(R.id.setting_cardview_media);
        suraEndLabel = findViewById(R.id.setting_textview_media);

        twoSecMediaBtn = findViewById(R.id.two_sec_media);
        fiveSecMediaBtn = findViewById(R.id.five_sec_media);
        tenSecMediaBtn = findViewById(R.id.ten_sec_media);

        mediaCard2 = findViewById(R.id.setting_cardview_media2);
        buttonEffectLabel = findViewById(R.id.setting_textview_media2);

        mediaCard3 = findViewById(R.id.setting_cardview_media3);
        playerBgLabel = findViewById(R.id.setting_textview_media3);

        solidColorBtn = findViewById(R.id.solid_color);
        dynamicColorBtn = findViewById(R.id.dynamic_color);


        // "theme_type" is the same preferences file that prefs opens below, so a value written
        // through themePrefs is read back through prefs. Every handler on this screen writes
        // through one handle and repaints through the other, so both must keep naming the same
        // file.
        themePrefs = getSharedPreferences("theme_type", MODE_PRIVATE);

        // Enables the up arrow here; applyTheme replaces its icon with a tinted copy to match the
        // mode.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Same file as themePrefs above, opened through the application context. savedFontSize
        // defaults to 2, the medium size, when nothing has been saved yet.
        prefs = getApplicationContext().getSharedPreferences("theme_type", Context.MODE_PRIVATE);
        savedFontSize = prefs.getInt("fontsize",2);


        // Writes dark_mode and repaints the whole screen at once. applyTheme reads the value back
        // through prefs, which shares the file.
        darkModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = themePrefs.edit();
                editor.putBoolean("dark_mode", true);
                editor.apply();
                Toast.makeText(SettingActivity.this, "\u062f \u0634\u067e\u064a \u0645\u0648\u0689 \u0641\u0639\u0627\u0644\u0647 \u0633\u0648", Toast.LENGTH_SHORT).show();

                applyTheme();
            }
        });

        // Same as the dark mode button, but writes false.
        lightModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = themePrefs.edit();
                editor.putBoolean("dark_mode", false);
                editor.apply();
                Toast.makeText(SettingActivity.this, "\u062f \u0648\u0631\u0681\u06cc \u0645\u0648\u0689 \u0641\u0639\u0627\u0644\u0647 \u0633\u0648", Toast.LENGTH_SHORT).show();

                applyTheme();
            }
        });

        // Each font button writes its flag and repaints only the font buttons and the testers.
        // Nothing else on the screen depends on the font choice.
        arabicFontBtn1.setOnClickListener(v -> {
            SharedPreferences.Editor editor = themePrefs.edit();
            editor.putBoolean("arabic_font", true);
            editor.apply();
            updateFontButtons();
        });

        arabicFontBtn2.setOnClickListener(v -> {
            SharedPreferences.Editor editor = themePrefs.edit();
            editor.putBoolean("arabic_font", false);
            editor.apply();
            updateFontButtons();
        });

        pashtoFontBtn1.setOnClickListener(v -> {
            SharedPreferences.Editor editor = themePrefs.edit();
            editor.putBoolean("pashto_font", true);
            editor.apply();
            updateFontButtons();
        });

        pashtoFontBtn2.setOnClickListener(v -> {
            SharedPreferences.Editor editor = themePrefs.edit();
            editor.putBoolean("pashto_font", false);
            editor.apply();
            updateFontButtons();
        });

        // updateFontButtons reads dark_mode itself, so it can paint the font buttons before
        // applyTheme loads the other settings. Together with the call inside applyTheme, each
        // onStart adds 2 to clickCount.
        updateFontButtons();

        applyTheme();
        updateLanguage();

        // updateAdVisibility touches removeAdsBtn and adStopText, which are only bound earlier in
        // this method. It cannot run before the first onStart.
        updateAdVisibility();
    }

    public void applyTheme() {

        // load the user saved category values in the form of boolean form shared preferences
        darkMode = prefs.getBoolean("dark_mode", false);
        // Defaults are a 5000 ms delay, looping on and font size 2. Below, only the delays 2000,
        // 5000 and 10000 and the sizes 1 to 3 are matched. Any other stored value leaves those
        // buttons with whatever background they already had.
        mediaSecDelay = prefs.getInt("mediaSec", 5000);
        loopMedia = prefs.getBoolean("loopMedia",true);
        savedFontSize = prefs.getInt("fontsize",2);
        // Read through themePrefs while the other settings use prefs; both name "theme_type", so
        // the values agree. true, which is also the default, marks the dynamic background as
        // selected.
        Boolean playerBg = themePrefs.getBoolean("playerBG", true);
        // Black is set for both modes first. The light branch overrides it with gray further down,
        // so the dark branch relies on this line for its status bar colour.
        window.setStatusBarColor(Color.BLACK);

        // Both default to true, which selects the stylish buttons.
        homeDesignEnabled = prefs.getBoolean("homeDesign", true);
        suraDesignEnabled = prefs.getBoolean("suraDesign", true);

        // Must run after darkMode is read above, because updateAdVisibility picks the colour of
        // adStopText from darkMode.
        updateAdVisibility();

        if (darkMode) {

            // It is use to change navigation bar color of an activity
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.darkNavigation));
            settingBackground.setBackgroundResource(R.color.nightMode_background);

            //changing font style
            if (pashtoFont) {
                // pashtoFont was loaded by the last updateFontButtons call. The call at the end of
                // this method repaints these two buttons again from a fresh read.
                pashtoFontBtn1.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                pashtoFontBtn2.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);

            } else {
                pashtoFontBtn1.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                pashtoFontBtn2.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            }


            //Home Design Settings
            if (homeDesignEnabled) {
                homeDesignBtnStylish.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                homeDesignBtnSimple.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);

            } else {
                homeDesignBtnStylish.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                homeDesignBtnSimple.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            }
            //Sura Design Setting
            if (suraDesignEnabled) {
                suraDesignBtnStylish.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                suraDesignBtnSimple.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);

            } else {
                suraDesignBtnStylish.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                suraDesignBtnSimple.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            }

            //Media Player BG Setting
            if (playerBg) {
                dynamicColorBtn.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                solidColorBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);

            } else {

                dynamicColorBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                solidColorBtn.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            }

            //Media Player Loop Media background code
            if (loopMedia) {
                loopMediaBtn.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                pauseMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);

            } else {
                loopMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                pauseMediaBtn.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            }

            //Sura Font Size Background code
            switch (savedFontSize) {
                case 1 -> {
                    pashtoFontsizeBtn1.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    pashtoFontsizeBtn2.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                    pashtoFontsizeBtn3.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                }
                case 2 -> {
                    pashtoFontsizeBtn2.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    pashtoFontsizeBtn1.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                    pashtoFontsizeBtn3.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                }
                case 3 -> {
                    pashtoFontsizeBtn3.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    pashtoFontsizeBtn2.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                    pashtoFontsizeBtn1.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                }
            }

            //Media Player seconds background code
            switch (mediaSecDelay) {
                case 2000 -> {
                    twoSecMediaBtn.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    fiveSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                    tenSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                }
                case 5000 -> {
                    fiveSecMediaBtn.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    twoSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                    tenSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                }
                case 10000 -> {
                    tenSecMediaBtn.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    fiveSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                    twoSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                }
            }

            //Home Design Settings
            homeDesignBtnSimple.setTextColor(Color.WHITE);
            homeDesignBtnStylish.setTextColor(Color.WHITE);
            homeDesignCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            homeDesignLabel.setTextColor(getResources().getColor(R.color.white));
            homeDesignImgStylish.setImageResource(R.drawable.home_design_stylish_night);
            homeDesignImgSimple.setImageResource(R.drawable.home_design_simple_night);
            homeDesignCardExtra1.setCardBackgroundColor(getResources().getColor(R.color.black));
            homeDesignCardExtra2.setCardBackgroundColor(getResources().getColor(R.color.black));

            //Sura Design Settings
            suraDesignBtnSimple.setTextColor(Color.WHITE);
            suraDesignBtnStylish.setTextColor(Color.WHITE);
            suraDesignCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            suraDesignLabel.setTextColor(getResources().getColor(R.color.white));
            suraDesignImgStylish.setImageResource(R.drawable.surapic_protate2_dark);
            suraDesignImgSimple.setImageResource(R.drawable.ic_new_sura_title_night);
            suraDesignCardExtra1.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            suraDesignCardExtra2.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));

            //Change the font color to white

            //Pilayer dynamic color background
            solidColorBtn.setTextColor(Color.WHITE);
            dynamicColorBtn.setTextColor(Color.WHITE);

            twoSecMediaBtn.setTextColor(Color.WHITE);
            fiveSecMediaBtn.setTextColor(Color.WHITE);
            tenSecMediaBtn.setTextColor(Color.WHITE);
            suraEndLabel.setTextColor(getResources().getColor(R.color.white));
            playerBgLabel.setTextColor(getResources().getColor(R.color.white));
            buttonEffectLabel.setTextColor(getResources().getColor(R.color.white));
            mediaCard3.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            mediaCard2.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            mediaCard1.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));

            darkModeBtn.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            lightModeBtn.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
            modeCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            arabicFontCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            pashtoFontCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            colorCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            modeLabel.setTextColor(getResources().getColor(R.color.white));
            arabicFontLabel.setTextColor(getResources().getColor(R.color.white));
            pashtoFontLabel.setTextColor(getResources().getColor(R.color.white));
            pashtoFontTester.setTextColor(getResources().getColor(R.color.white));
            arabicFontTester.setTextColor(getResources().getColor(R.color.white));
            pashtoColorLabel.setTextColor(getResources().getColor(R.color.white));
            arabicColorLabel.setTextColor(getResources().getColor(R.color.white));
            pashtoFontBtn1.setTextColor(Color.WHITE);
            pashtoFontBtn2.setTextColor(Color.WHITE);
            arabicFontBtn1.setTextColor(Color.WHITE);
            arabicFontBtn2.setTextColor(Color.WHITE);
            darkModeBtn.setTextColor(Color.WHITE);
            lightModeBtn.setTextColor(Color.WHITE);
            versionText.setTextColor(Color.WHITE);

            loopMediaBtn.setTextColor(Color.WHITE);
            pauseMediaBtn.setTextColor(Color.WHITE);

            pashtoFontsizeTester.setTextColor(Color.WHITE);
            pashtoFontsizeBtn1.setTextColor(Color.WHITE);
            pashtoFontsizeBtn2.setTextColor(Color.WHITE);
            pashtoFontsizeBtn3.setTextColor(Color.WHITE);
            fontSizeCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            fontSizeLabel.setTextColor(getResources().getColor(R.color.white));

            //Change dynamic label colors to yellow under color setting
            playerLabel.setTextColor(getResources().getColor(R.color.view_night_yellow));
            generalLabel.setTextColor(getResources().getColor(R.color.view_night_yellow));
            skinsLabel.setTextColor(getResources().getColor(R.color.view_night_yellow));
            pashtoLangLabel.setTextColor(getResources().getColor(R.color.view_night_yellow));
            englishLangLabel.setTextColor(getResources().getColor(R.color.view_night_yellow));

            //Change Arabic color View selected color to night mode
            viewColor1.setCardBackgroundColor(getResources().getColor(R.color.view_night_white));
            viewColor2.setCardBackgroundColor(getResources().getColor(R.color.view_night_green));
            viewColor3.setCardBackgroundColor(getResources().getColor(R.color.view_night_blue));
            viewColor4.setCardBackgroundColor(getResources().getColor(R.color.view_night_yellow));
            viewColor5.setCardBackgroundColor(getResources().getColor(R.color.view_night_red));

            //Change Pashto color View selected color to night mode
            viewPashtoColor1.setCardBackgroundColor(getResources().getColor(R.color.view_night_white2));
            viewPashtoColor2.setCardBackgroundColor(getResources().getColor(R.color.view_night_green2));
            viewPashtoColor3.setCardBackgroundColor(getResources().getColor(R.color.view_night_blue2));
            viewPashtoColor4.setCardBackgroundColor(getResources().getColor(R.color.view_night_yellow2));
            viewPashtoColor5.setCardBackgroundColor(getResources().getColor(R.color.view_night_red2));

            // Custom Action Bar For Setting Activity

            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            // The title is coloured through an HTML font tag so it stays readable on the black
            // bar.
            actionBar.setTitle(Html.fromHtml("<font color = '#FFFFFF'>Setting</font>"));
            Drawable icon = getResources().getDrawable(R.drawable.back);
            // Tints the back arrow white with SRC_ATOP, which keeps the icon's shape and replaces
            // its colour.
            icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);


        } else {


            // It is use to change navigation bar color of an activity
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.whiteNavigation));


            //Media Player dynamic color background
            if (playerBg) {
                dynamicColorBtn.setBackgroundResource(R.drawable.home_selected_background);
                solidColorBtn.setBackgroundResource(R.drawable.home_un_selected_background);

            } else {
                dynamicColorBtn.setBackgroundResource(R.drawable.home_un_selected_background);
                solidColorBtn.setBackgroundResource(R.drawable.home_selected_background);
            }


            //Home Design Settings
            if (homeDesignEnabled) {
                homeDesignBtnStylish.setBackgroundResource(R.drawable.home_selected_background);
                homeDesignBtnSimple.setBackgroundResource(R.drawable.home_un_selected_background);
            } else {
                homeDesignBtnStylish.setBackgroundResource(R.drawable.home_un_selected_background);
                homeDesignBtnSimple.setBackgroundResource(R.drawable.home_selected_background);
            }
            //Sura Design Setting
            if (suraDesignEnabled) {
                suraDesignBtnStylish.setBackgroundResource(R.drawable.home_selected_background);
                suraDesignBtnSimple.setBackgroundResource(R.drawable.home_un_selected_background);
            } else {
                suraDesignBtnStylish.setBackgroundResource(R.drawable.home_un_selected_background);
                suraDesignBtnSimple.setBackgroundResource(R.drawable.home_selected_background);
            }

            //Media Player Loop Media background code
            if (loopMedia) {
                loopMediaBtn.setBackgroundResource(R.drawable.home_selected_background);
                pauseMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background);
            } else {
                loopMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background);
                pauseMediaBtn.setBackgroundResource(R.drawable.home_selected_background);
            }


            //Sura Font Size Background code
            switch (savedFontSize) {
                case 1 -> {
                    pashtoFontsizeBtn1.setBackgroundResource(R.drawable.home_selected_background);
                    pashtoFontsizeBtn2.setBackgroundResource(R.drawable.home_un_selected_background);
                    pashtoFontsizeBtn3.setBackgroundResource(R.drawable.home_un_selected_background);
                }
                case 2 -> {
                    pashtoFontsizeBtn2.setBackgroundResource(R.drawable.home_selected_background);
                    pashtoFontsizeBtn1.setBackgroundResource(R.drawable.home_un_selected_background);
                    pashtoFontsizeBtn3.setBackgroundResource(R.drawable.home_un_selected_background);
                }
                case 3 -> {
                    pashtoFontsizeBtn3.setBackgroundResource(R.drawable.home_selected_background);
                    pashtoFontsizeBtn2.setBackgroundResource(R.drawable.home_un_selected_background);
                    pashtoFontsizeBtn1.setBackgroundResource(R.drawable.home_un_selected_background);
                }
            }

            //Media Player seconds background code
            switch (mediaSecDelay) {
                case 2000 -> {
                    twoSecMediaBtn.setBackgroundResource(R.drawable.home_selected_background);
                    fiveSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background);
                    tenSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background);
                }
                case 5000 -> {
                    fiveSecMediaBtn.setBackgroundResource(R.drawable.home_selected_background);
                    twoSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background);
                    tenSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background);
                }
                case 10000 -> {
                    tenSecMediaBtn.setBackgroundResource(R.drawable.home_selected_background);
                    fiveSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background);
                    twoSecMediaBtn.setBackgroundResource(R.drawable.home_un_selected_background);
                }
            }

            //Home Design Settings
            homeDesignBtnSimple.setTextColor(Color.BLACK);
            homeDesignBtnStylish.setTextColor(Color.BLACK);
            homeDesignCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            homeDesignLabel.setTextColor(getResources().getColor(R.color.black));
            homeDesignImgStylish.setImageResource(R.drawable.home_design_stylish_day);
            homeDesignImgSimple.setImageResource(R.drawable.home_design_simple_day);
            homeDesignCardExtra2.setCardBackgroundColor(getResources().getColor(R.color.white));
            homeDesignCardExtra1.setCardBackgroundColor(getResources().getColor(R.color.white));

            //Sura Design Settings
            suraDesignBtnSimple.setTextColor(Color.BLACK);
            suraDesignBtnStylish.setTextColor(Color.BLACK);
            suraDesignCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            suraDesignLabel.setTextColor(getResources().getColor(R.color.black));

            // Only the light branch chooses the sura previews by orientation. The dark branch uses
            // the same two images in either orientation.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                suraDesignImgStylish.setImageResource(R.drawable.surapic_protate2_1);
            } else {
                suraDesignImgStylish.setImageResource(R.drawable.surapic_landscape);
            }

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                suraDesignImgSimple.setImageResource(R.drawable.ic_new_sura_title);
            } else {
                suraDesignImgSimple.setImageResource(R.drawable.ic_new_sura_title_land);
            }

            suraDesignCardExtra1.setCardBackgroundColor(getResources().getColor(R.color.white));
            suraDesignCardExtra2.setCardBackgroundColor(getResources().getColor(R.color.white));

            //Change the font color to black
            solidColorBtn.setTextColor(Color.BLACK);
            dynamicColorBtn.setTextColor(Color.BLACK);

            twoSecMediaBtn.setTextColor(Color.BLACK);
            fiveSecMediaBtn.setTextColor(Color.BLACK);
            tenSecMediaBtn.setTextColor(Color.BLACK);
            suraEndLabel.setTextColor(getResources().getColor(R.color.black));
            playerBgLabel.setTextColor(getResources().getColor(R.color.black));
            buttonEffectLabel.setTextColor(getResources().getColor(R.color.black));
            mediaCard3.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            mediaCard2.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            mediaCard1.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));

            darkModeBtn.setBackgroundResource(R.drawable.home_un_selected_background);
            lightModeBtn.setBackgroundResource(R.drawable.home_selected_background);
            settingBackground.setBackgroundResource(R.color.white);
            modeCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            arabicFontCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            pashtoFontCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            colorCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            modeLabel.setTextColor(getResources().getColor(R.color.black));
            arabicFontLabel.setTextColor(getResources().getColor(R.color.black));
            pashtoFontLabel.setTextColor(getResources().getColor(R.color.black));
            pashtoFontTester.setTextColor(getResources().getColor(R.color.black));
            arabicFontTester.setTextColor(getResources().getColor(R.color.black));
            pashtoColorLabel.setTextColor(getResources().getColor(R.color.black));
            arabicColorLabel.setTextColor(getResources().getColor(R.color.black));
            pashtoFontBtn1.setTextColor(Color.BLACK);
            pashtoFontBtn2.setTextColor(Color.BLACK);
            arabicFontBtn1.setTextColor(Color.BLACK);
            arabicFontBtn2.setTextColor(Color.BLACK);
            darkModeBtn.setTextColor(Color.BLACK);
            loopMediaBtn.setTextColor(Color.BLACK);
            pauseMediaBtn.setTextColor(Color.BLACK);
            lightModeBtn.setTextColor(Color.BLACK);
            // Uses the local window declared at the top of this branch, and replaces the black set
            // at the start of applyTheme.
            window.setStatusBarColor(Color.GRAY);

            versionText.setTextColor(Color.GRAY);
            pashtoFontsizeTester.setTextColor(Color.BLACK);
            pashtoFontsizeBtn1.setTextColor(Color.BLACK);
            pashtoFontsizeBtn2.setTextColor(Color.BLACK);
            pashtoFontsizeBtn3.setTextColor(Color.BLACK);
            fontSizeCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            fontSizeLabel.setTextColor(getResources().getColor(R.color.black));

            //Change dynamic label colors to red under color setting
            playerLabel.setTextColor(getResources().getColor(R.color.view_day_red));
            generalLabel.setTextColor(getResources().getColor(R.color.view_day_red));
            skinsLabel.setTextColor(getResources().getColor(R.color.view_day_red));
            pashtoLangLabel.setTextColor(getResources().getColor(R.color.view_day_red));
            englishLangLabel.setTextColor(getResources().getColor(R.color.view_day_red));

            //Change Arabic color View selected color to day mode
            viewColor1.setCardBackgroundColor(getResources().getColor(R.color.view_day_black));
            viewColor2.setCardBackgroundColor(getResources().getColor(R.color.view_day_red));
            viewColor3.setCardBackgroundColor(getResources().getColor(R.color.view_day_blue));
            viewColor4.setCardBackgroundColor(getResources().getColor(R.color.view_day_pink));
            viewColor5.setCardBackgroundColor(getResources().getColor(R.color.view_day_green));

            //Change Pashto color View selected color to day mode
            viewPashtoColor1.setCardBackgroundColor(getResources().getColor(R.color.view_day_black2));
            viewPashtoColor2.setCardBackgroundColor(getResources().getColor(R.color.view_day_red2));
            viewPashtoColor3.setCardBackgroundColor(getResources().getColor(R.color.view_day_blue2));
            viewPashtoColor4.setCardBackgroundColor(getResources().getColor(R.color.view_day_pink2));
            viewPashtoColor5.setCardBackgroundColor(getResources().getColor(R.color.view_day_green2));


            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            actionBar.setTitle(Html.fromHtml("<font color = '#000000'>Settings</font>"));
            Drawable icon = getResources().getDrawable(R.drawable.back);
            // Same tint as in the dark branch, here in black for the white bar.
            icon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);


        }
        // Repaints both font button pairs from freshly read preference values. Neither branch
        // above sets the Arabic font buttons, and the light branch does not set the Pashto ones
        // either. Without this call those buttons would keep the previous mode's backgrounds.
        updateFontButtons();

    }


    /**
     * Shows the ad-removal code popup, using a separate layout in landscape. All colouring below
     * follows darkMode as it was last loaded, not a fresh read.
     */
    public void adBlock(View view) {

        View adPopupView;
        LayoutInflater inflater;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            inflater = getLayoutInflater();
            // Inflated without a parent, so the root's own layout width and height are not
            // applied. The PopupWindow below sizes the view as WRAP_CONTENT instead.
            adPopupView = inflater.inflate(R.layout.pop_up_ad_block, null);

        } else {
            inflater = getLayoutInflater();
            adPopupView = inflater.inflate(R.layout.pop_up_ad_block_land, null);
        }


        // The last argument makes the popup focusable, so the EditText inside it can take keyboard
        // input.
        adPopup = new PopupWindow(adPopupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        adPopup.setAnimationStyle(android.R.style.Animation_Dialog);

        adPopup.showAtLocation(adPopupView, Gravity.CENTER, 0 ,0);

        LinearLayout layout = adPopupView.findViewById(R.id.popuplayout);
        TextView adGetCode = adPopupView.findViewById(R.id.adGetCodeText);
        TextView adHeading = adPopupView.findViewById(R.id.adHeading);
        TextView adDescriptionText = adPopupView.findViewById(R.id.adDescription);
        LottieAnimationView adLottie = adPopupView.findViewById(R.id.adLottie);
        // Kept in a field because codeCheker reads the typed code from it later.
        adCodeEditText = adPopupView.findViewById(R.id.ad_editText);
        Button codeChecker = adPopupView.findViewById(R.id.codeCheckerBTN);
        ImageView telegramBTN = adPopupView.findViewById(R.id.telegramBTN);
        ImageView facebookBTN = adPopupView.findViewById(R.id.facebookBTN);


        telegramBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                startActivity(intent);
            }
        });

        facebookBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.profile"));
                startActivity(intent);
            }
        });


        adLottie.setAnimation(R.raw.lottie_ads2);
        adLottie.playAnimation();

        // The popup's colours follow the same dark and light scheme as the settings cards. The
        // hint stays gray in both modes.
        if (darkMode) {

            layout.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            adHeading.setTextColor(getResources().getColor(R.color.white));
            adDescriptionText.setTextColor(getResources().getColor(R.color.white));
            adGetCode.setTextColor(getResources().getColor(R.color.white));
            codeChecker.setTextColor(Color.WHITE);
            adCodeEditText.setTextColor(Color.WHITE);
            codeChecker.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            adCodeEditText.setHintTextColor(Color.GRAY);


        } else {
            adCodeEditText.setTextColor(Color.BLACK);
            adCodeEditText.setHintTextColor(Color.GRAY);
            layout.setBackgroundResource(R.drawable.download_container_day);
            adHeading.setTextColor(getResources().getColor(R.color.black));
            adDescriptionText.setTextColor(getResources().getColor(R.color.black));
            adGetCode.setTextColor(getResources().getColor(R.color.black));
            codeChecker.setTextColor(Color.BLACK);
            codeChecker.setBackgroundResource(R.drawable.home_selected_background);


        }


    }

    /**
     * Checks the code typed into the ad popup. adBlock must have run first, because adCodeEditText
     * and adPopup are only set there.
     */
    public void codeCheker(View view) {

        String userCode = adCodeEditText.getText().toString();
        // Only plain spaces are removed, so "ab cd" becomes "abcd"; tabs, line breaks and letter
        // case are left as typed. The comparison below is exact and case-sensitive.
        userCode = userCode.replace(" ", "");
        SuraInfo2 adHelper = new SuraInfo2();
        getApplicationContext();
        // Gives this fresh helper the same "theme_type" file the rest of the screen uses, and
        // opens the editor on that file.
        SharedPreferences.Editor editor = (adHelper.prefs = getSharedPreferences("theme_type", Context.MODE_PRIVATE)).edit();

        // Only a match with one of the three helper fields writes "ads" as false. A wrong code
        // leaves any stored value untouched, and nothing here ever writes true.
        if (userCode.equals(adHelper.passphraseSalt) || userCode.equals(adHelper.licenseKey) || userCode.equals(adHelper.secretWord)) {
            editor.putBoolean("ads", false);
        }
        // commit writes synchronously, so the file is updated before the result is read back
        // below. With a wrong code the editor holds no changes and the commit alters nothing.
        editor.commit();

        Toast toast;
        // The outcome is read back through the helper rather than taken from the match above. A
        // code entered while ads were already off therefore also reaches the success branch.
        if (adHelper.isAdsEnabled(this)) {
            // On failure the toast echoes the code as it was compared, with its spaces already
            // removed.
            toast = Toast.makeText(this, userCode + "\n\u0633\u062a\u0627\u0633\u0648 \u062f\u0627\u062e\u0644 \u06a9\u0693\u064a \u0631\u0645\u0632 \u063a\u0644\u0637 \u062f\u064a\u060c \u0645\u0647\u0631\u0628\u0627\u0646\u064a \u0648\u06a9\u0693\u064a \u0635\u062d\u064a\u062d \u0631\u0645\u0632 \u062f\u0627\u062e\u0644 \u06a9\u0693\u064a", Toast.LENGTH_SHORT);
        } else {
            // The popup closes only on success; after a wrong code it stays open for another try.
            // updateAdVisibility then swaps the remove-ads button for adStopText.
            adPopup.dismiss();
            updateAdVisibility();
            toast = Toast.makeText(this, "\u062a\u0627\u0633\u0648 \u0628\u0647 \u06a9\u0627\u0645\u06cc\u0627\u0628\u064a \u0633\u0631\u0647 \u062f \u067e\u069a\u062a\u0648 \u0642\u0631\u0627\u0646 \u0627\u0639\u0644\u0627\u0646\u0627\u062a \u0628\u0646\u062f \u06a9\u0693\u0644.", Toast.LENGTH_LONG);
        }


        toast.show();


    }

    /**
     * Shows either the remove-ads button or adStopText, never both. When ads are off, the text
     * colour follows darkMode, so darkMode must already be loaded.
     */
    public final void updateAdVisibility() {

        if (adHelper.isAdsEnabled(this)) {
            removeAdsBtn.setVisibility(View.VISIBLE);
            adStopText.setVisibility(View.INVISIBLE);
        } else {
            removeAdsBtn.setVisibility(View.INVISIBLE);
            adStopText.setVisibility(View.VISIBLE);

            if (darkMode){
                adStopText.setTextColor(Color.WHITE);
            }else {
                adStopText.setTextColor(Color.BLACK);
            }

        }
    }


        @Override
        public void onClick(View view) {
            // A font-size tap counts three times: here, inside applyTheme through
            // updateFontButtons, and again below. Starting from 0, one tap brings clickCount to 3.
            // A second tap reaches 4 on its first increment, and if an ad is loaded it is shown
            // and the count drops back to 0.
            clickCount += 1;
            showAdIfReady();
            SharedPreferences.Editor editor = themePrefs.edit();
            switch (view.getId()) {
                // Only the three font-size ids write a value. Any other view still counts a click
                // and reruns applyTheme with the stored size unchanged.
                case R.id.pashto_fontsize_btn1:
                    editor.putInt("fontsize", 1);
                    break;
                case R.id.pashto_fontsize_btn2:
                    editor.putInt("fontsize", 2);
                    break;
                case R.id.pashto_fontsize_btn3:
                    editor.putInt("fontsize", 3);
                    break;
            }
            // apply updates the in-memory values at once. applyTheme and the read below therefore
            // see the new size even before it reaches disk.
            editor.apply();
            applyTheme();
            clickCount += 1;
            showAdIfReady();

            // Preview the chosen font size on the tester text
            fontSize = prefs.getInt("fontsize", 2);
            switch (fontSize) {
                case 1:
                    pashtoFontsizeTester.setTextSize(18.0F);
                    break;
                case 2:
                    pashtoFontsizeTester.setTextSize(21.0F);
                    break;
                case 3:
                    pashtoFontsizeTester.setTextSize(28.0F);
                    break;
            }
        }

        /**
         * Stores the Arabic text colour choice, 1 to 5 matching view_color1 to view_color5. Night
         * and day choices go to separate keys, so a pick in dark mode leaves the day choice
         * untouched. No repaint follows, because the swatch colours depend only on the mode.
         */
        public void colorSelect(View view) {
            int id = view.getId();
            clickCount += 1;
            showAdIfReady();
            SharedPreferences.Editor editor = themePrefs.edit();

            // darkMode holds the value loaded by the last applyTheme or updateFontButtons; it is
            // not read afresh here.
            if (darkMode) {
                switch (id) {
                    case R.id.view_color1:
                        editor.putInt("nightColorNum", 1);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0633\u067e\u06cc\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_color2:
                        editor.putInt("nightColorNum", 2);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0632\u0631\u063a\u0648\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_color3:
                        editor.putInt("nightColorNum", 3);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0634\u06cc\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_color4:
                        editor.putInt("nightColorNum", 4);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0632\u0693 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_color5:
                        editor.putInt("nightColorNum", 5);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0633\u0648\u0631 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                switch (id) {
                    case R.id.view_color1:
                        editor.putInt("dayColorNum", 1);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u062a\u0648\u0631 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_color2:
                        editor.putInt("dayColorNum", 2);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0633\u0648\u0631 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_color3:
                        editor.putInt("dayColorNum", 3);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0634\u06cc\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_color4:
                        editor.putInt("dayColorNum", 4);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u062c\u06cc\u06ab\u0631\u064a \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_color5:
                        editor.putInt("dayColorNum", 5);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u0639\u0631\u0628\u06cc \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0632\u0631\u063a\u0648\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            editor.apply();
        }
        /**
         * Same scheme as colorSelect, using the Pashto keys nightPashtoColorNum and
         * dayPashtoColorNum with values 1 to 5 matching view_pashto_color1 to view_pashto_color5.
         */
        public void colorSelectPashto(View view) {
            int id = view.getId();
            clickCount += 1;
            showAdIfReady();
            SharedPreferences.Editor editor = themePrefs.edit();

            if (darkMode) {
                switch (id) {
                    case R.id.view_pashto_color1:
                        editor.putInt("nightPashtoColorNum", 1);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0633\u067e\u06cc\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_pashto_color2:
                        editor.putInt("nightPashtoColorNum", 2);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0632\u0631\u063a\u0648\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_pashto_color3:
                        editor.putInt("nightPashtoColorNum", 3);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0634\u06cc\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_pashto_color4:
                        editor.putInt("nightPashtoColorNum", 4);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0632\u0693 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_pashto_color5:
                        editor.putInt("nightPashtoColorNum", 5);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0633\u0648\u0631 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                switch (id) {
                    case R.id.view_pashto_color1:
                        editor.putInt("dayPashtoColorNum", 1);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u062a\u0648\u0631 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_pashto_color2:
                        editor.putInt("dayPashtoColorNum", 2);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0633\u0648\u0631 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_pashto_color3:
                        editor.putInt("dayPashtoColorNum", 3);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0634\u06cc\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_pashto_color4:
                        editor.putInt("dayPashtoColorNum", 4);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u062c\u06cc\u06ab\u0631\u064a \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.view_pashto_color5:
                        editor.putInt("dayPashtoColorNum", 5);
                        Toast.makeText(this, "\u0633\u062a\u0627\u0633\u0648 \u062f \u067e\u069a\u062a\u0648 \u0644\u06cc\u06a9 \u0631\u0646\u06a9 \u0632\u0631\u063a\u0648\u0646 \u0633\u0648.", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            editor.apply();
        }
        /**
         * Any view other than loop_media writes false, so this handler must only be attached to
         * the loop and pause buttons.
         */
        public void onMediaFinish(View v) {
            clickCount += 1;
            showAdIfReady();
            SharedPreferences.Editor editor = themePrefs.edit();
            if (v.getId() == R.id.loop_media) {
                editor.putBoolean("loopMedia", true);
            } else {
                editor.putBoolean("loopMedia", false);
            }
            editor.apply();
            Toast.makeText(SettingActivity.this, "\u062f Pashto Quran Player \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062b\u0628\u062a \u0633\u0648\u0644", Toast.LENGTH_SHORT).show();
            applyTheme();
        }

        /**
         * One handler covers two settings. The delay buttons write "mediaSec" in milliseconds
         * (2000, 5000 or 10000), and the colour buttons write "playerBG". An unmatched id writes
         * nothing but still shows the toast and repaints.
         */
        public void mediaSecMethod(View v) {
            clickCount += 1;
            showAdIfReady();
            SharedPreferences.Editor editor = themePrefs.edit();
            switch (v.getId()) {
                case R.id.two_sec_media:
                    editor.putInt("mediaSec", 2000);
                    break;
                case R.id.five_sec_media:
                    editor.putInt("mediaSec", 5000);
                    break;
                case R.id.ten_sec_media:
                    editor.putInt("mediaSec", 10000);
                    break;
                case R.id.solid_color:
                    editor.putBoolean("playerBG", false);
                    break;
                case R.id.dynamic_color:
                    editor.putBoolean("playerBG", true);
                    break;
            }
            editor.apply();

            Toast.makeText(SettingActivity.this, "\u062f Pashto Quran Player \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062b\u0628\u062a \u0633\u0648\u0644", Toast.LENGTH_SHORT).show();
            applyTheme();
        }

        /**
         * The button and its preview image write the same value, so tapping either one selects
         * that design. The value is written through prefs, and themePrefs names the same file.
         */
        public void homeDesign(View v) {
            clickCount += 1;
            showAdIfReady();
            SharedPreferences.Editor editor = prefs.edit();
            switch (v.getId()) {
                case R.id.homeDesingBntStylish:
                case R.id.homeDesignIMGstylish:
                    editor.putBoolean("homeDesign",true);
                    break;
                case R.id.homeDesingBntSimple:
                case R.id.homeDesignIMGsimple:
                    editor.putBoolean("homeDesign",false);
                    break;
            }
            editor.apply();
            applyTheme();
        }

        /**
         * Same scheme as homeDesign, for the sura design: the stylish button or image writes true,
         * the simple ones write false.
         */
        public void suraDesign(View v) {
            clickCount += 1;
            showAdIfReady();
            SharedPreferences.Editor editor = prefs.edit();
            switch (v.getId()) {
                case R.id.suraDesingBntStylish:
                case R.id.suraDesignIMGstylish:
                    editor.putBoolean("suraDesign",true);
                    break;
                case R.id.suraDesingBntSimple:
                case R.id.suraDesignIMGsimple:
                    editor.putBoolean("suraDesign",false);
                    break;
            }
            editor.apply();
            applyTheme();
        }

        /**
         * English is committed synchronously and Pashto is applied. Both update the in-memory
         * values first, so updateLanguage below reads the new choice either way. No click is
         * counted here.
         */
        public void settingLanguageClick(View v) {

            SharedPreferences.Editor editor = prefs.edit();
            switch (v.getId()) {
                case R.id.setting_language_english:
                    editor.putBoolean("isSettingLanguageEnglish", true);
                    editor.commit();
                    break;
                case R.id.setting_language_pashto:
                    editor.putBoolean("isSettingLanguageEnglish", false);
                    editor.apply();
                    break;
            }
            updateLanguage();
        }

        /**
         * Reads dark_mode, pashto_font and arabic_font itself, so its result does not depend on
         * applyTheme having run. Each call also counts as one click toward the interstitial. The
         * defaults of true select nilofar and al_qalam_quran_majeed.
         */
        public void updateFontButtons() {
            clickCount+= 1;
            showAdIfReady();

            darkMode = prefs.getBoolean("dark_mode", false);
            pashtoFont = prefs.getBoolean("pashto_font", true);
            arabicFont = prefs.getBoolean("arabic_font", true);

            if (pashtoFont) {
                // pashto_font true loads nilofar and false loads yekan; either result is kept in
                // pashtoTypeface.
                pashtoTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.nilofar);

            } else {
                pashtoTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.yekan);
            }

            if (arabicFont) {
                quranTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.al_qalam_quran_majeed);
            } else {
                quranTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.al_qalam_quran);
            }

            // The size tester uses the same Pashto face as the font tester, so changing the Pashto
            // font also changes the size preview.
            pashtoFontsizeTester.setTypeface(pashtoTypeface);
            pashtoFontTester.setTypeface(pashtoTypeface);
            arabicFontTester.setTypeface(quranTypeface);


            if (darkMode) {
                if (pashtoFont) {
                    pashtoFontBtn1.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    pashtoFontBtn2.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                } else {
                    pashtoFontBtn1.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                    pashtoFontBtn2.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                }

                if (arabicFont) {
                    arabicFontBtn1.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    arabicFontBtn2.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                } else {
                    arabicFontBtn1.setBackgroundResource(R.drawable.home_un_selected_background_night_mode);
                    arabicFontBtn2.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                }


            } else {
                if (pashtoFont) {
                    pashtoFontBtn1.setBackgroundResource(R.drawable.home_selected_background);
                    pashtoFontBtn2.setBackgroundResource(R.drawable.home_un_selected_background);
                } else {
                    pashtoFontBtn1.setBackgroundResource(R.drawable.home_un_selected_background);
                    pashtoFontBtn2.setBackgroundResource(R.drawable.home_selected_background);
                }

                if (arabicFont) {
                    arabicFontBtn1.setBackgroundResource(R.drawable.home_selected_background);
                    arabicFontBtn2.setBackgroundResource(R.drawable.home_un_selected_background);
                } else {
                    arabicFontBtn1.setBackgroundResource(R.drawable.home_un_selected_background);
                    arabicFontBtn2.setBackgroundResource(R.drawable.home_selected_background);
                }


            }
        }

        /**
         * Defaults to English when nothing is stored. The selected language label is drawn at 14
         * sp and the other one at 8 sp.
         */
        public void updateLanguage() {

            englishLanguage = prefs.getBoolean("isSettingLanguageEnglish", true);

            if (englishLanguage) {

                // These sizes are in sp.
                englishLangLabel.setTextSize(14);
                pashtoLangLabel.setTextSize(8);
                modeLabel.setText(R.string.selectMode_EngTxt);
                arabicFontLabel.setText(R.string.selectArabicFont_EngTxt);
                pashtoFontLabel.setText(R.string.selectPashtoFont_EngTxt);
                fontSizeLabel.setText(R.string.selectTextSize_EngTxt);
                pashtoColorLabel.setText(R.string.selectPashtoColor_EngTxt);
                arabicColorLabel.setText(R.string.selectArabicColor_EngTxt);
                buttonEffectLabel.setText(R.string.effectOFbtns_EngTxt);
                suraEndLabel.setText(R.string.whenSuraEnd_EngTxt);
                playerBgLabel.setText(R.string.playerBG_EngTxt);
                playerLabel.setText(R.string.playerSetting_EngTxt);
                generalLabel.setText(R.string.generalSetting_EngTxt);
                skinsLabel.setText(R.string.generalSkins_EngTxt);
                homeDesignLabel.setText(R.string.homeDesign_EngTxt);
                suraDesignLabel.setText(R.string.suraDesign_EngTxt);
                adStopText.setText(R.string.adStop_EngTxt);


                darkModeBtn.setText("DARK MODE");
                lightModeBtn.setText("LIGHT MODE");
                arabicFontBtn1.setText("AL QURAN MAJEED");
                arabicFontBtn2.setText("AL QALAM QURAN");
                pashtoFontBtn1.setText("FONT NILLOPAR");
                pashtoFontBtn2.setText("FONT YEKAN");
                pashtoFontsizeBtn1.setText("SMALL");
                pashtoFontsizeBtn2.setText("MEDIUM");
                pashtoFontsizeBtn3.setText("LARGE");
                loopMediaBtn.setText("LOOP THE SURA");
                pauseMediaBtn.setText("PAUSE THE PLAYER");
                twoSecMediaBtn.setText("2 SEC");
                fiveSecMediaBtn.setText("5 SEC");
                tenSecMediaBtn.setText("10 SEC");
                solidColorBtn.setText("SOLID COLOR");
                dynamicColorBtn.setText("DYNAMIC");
                homeDesignBtnStylish.setText("ORIGINAL");
                homeDesignBtnSimple.setText("SIMPLE");
                suraDesignBtnSimple.setText("SIMPLE");
                suraDesignBtnStylish.setText("ORIGINAL");


                // The English labels and buttons use the brlnsr face, held in englishTypeface.
                englishTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.brlnsr);
                modeLabel.setTypeface(englishTypeface);
                arabicFontLabel.setTypeface(englishTypeface);
                pashtoFontLabel.setTypeface(englishTypeface);
                fontSizeLabel.setTypeface(englishTypeface);
                arabicColorLabel.setTypeface(englishTypeface);
                pashtoColorLabel.setTypeface(englishTypeface);
                buttonEffectLabel.setTypeface(englishTypeface);
                suraEndLabel.setTypeface(englishTypeface);
                playerBgLabel.setTypeface(englishTypeface);
                playerLabel.setTypeface(englishTypeface);
                generalLabel.setTypeface(englishTypeface);
                skinsLabel.setTypeface(englishTypeface);
                adStopText.setTypeface(englishTypeface);
                darkModeBtn.setTypeface(englishTypeface);
                lightModeBtn.setTypeface(englishTypeface);
                arabicFontBtn1.setTypeface(englishTypeface);
                arabicFontBtn2.setTypeface(englishTypeface);
                pashtoFontBtn1.setTypeface(englishTypeface);
                pashtoFontBtn2.setTypeface(englishTypeface);
                pashtoFontsizeBtn1.setTypeface(englishTypeface);
                pashtoFontsizeBtn2.setTypeface(englishTypeface);
                pashtoFontsizeBtn3.setTypeface(englishTypeface);
                loopMediaBtn.setTypeface(englishTypeface);
                pauseMediaBtn.setTypeface(englishTypeface);
                twoSecMediaBtn.setTypeface(englishTypeface);
                fiveSecMediaBtn.setTypeface(englishTypeface);
                tenSecMediaBtn.setTypeface(englishTypeface);
                solidColorBtn.setTypeface(englishTypeface);
                dynamicColorBtn.setTypeface(englishTypeface);
                homeDesignBtnStylish.setTypeface(englishTypeface);
                homeDesignBtnSimple.setTypeface(englishTypeface);
                homeDesignLabel.setTypeface(englishTypeface);
                suraDesignLabel.setTypeface(englishTypeface);
                suraDesignBtnSimple.setTypeface(englishTypeface);
                suraDesignBtnStylish.setTypeface(englishTypeface);


            } else {

                englishLangLabel.setTextSize(8);
                pashtoLangLabel.setTextSize(14);
                modeLabel.setText(R.string.selectMode_PasTxt);
                arabicFontLabel.setText(R.string.selectArabicFont_PasTxt);
                pashtoFontLabel.setText(R.string.selectPashtoFont_PasTxt);
                fontSizeLabel.setText(R.string.selectTextSize_PasTxt);
                pashtoColorLabel.setText(R.string.selectPashtoColor_PasTxt);
                arabicColorLabel.setText(R.string.selectArabicColor_PasTxt);
                buttonEffectLabel.setText(R.string.effectOFbtns_PasTxt);
                playerBgLabel.setText(R.string.playerBG_PasTxt);
                suraEndLabel.setText(R.string.whenSuraEnd_PasTxt);

                playerLabel.setText(R.string.playerSetting_PasTxt);
                generalLabel.setText(R.string.generalSetting_PasTxt);
                skinsLabel.setText(R.string.generalSkins_PasTxt);
                homeDesignLabel.setText(R.string.homeDesign_PasTxt);
                suraDesignLabel.setText(R.string.suraDesign_PasTxt);
                adStopText.setText(R.string.adStop_PasTxt);

                darkModeBtn.setText("\u062a\u0627\u0631\u06cc\u06a9\u0647 \u0645\u0648\u0689");
                lightModeBtn.setText("\u0631\u0648\u069a\u0627\u0646\u0647 \u0645\u0648\u0689");
                arabicFontBtn1.setText("\u0627\u0644\u0642\u0631\u0627\u0646 \u0645\u062c\u06cc\u062f");
                arabicFontBtn2.setText("\u0627\u0644\u0642\u0644\u0645 \u0642\u0631\u0627\u0646");
                pashtoFontBtn1.setText("\u0646\u06cc\u0644\u0648\u0641\u0631 \u0641\u0627\u0648\u0646\u067c");
                pashtoFontBtn2.setText("\u06cc\u06ab\u0627\u0646 \u0641\u0627\u0648\u0646\u067c");
                pashtoFontsizeBtn1.setText("\u06a9\u0648\u0686\u0646\u064a");
                pashtoFontsizeBtn2.setText("\u0645\u0646\u0681\u0646\u06cc");
                pashtoFontsizeBtn3.setText("\u063a\u067c");
                loopMediaBtn.setText("\u0633\u0648\u0631\u062a \u062a\u06a9\u0631\u0627\u0631 \u06a9\u0693\u0647");
                pauseMediaBtn.setText("\u0633\u0648\u0631\u062a \u0648\u062f\u0631\u0648\u0647");
                twoSecMediaBtn.setText("2 \u062b\u0627\u0646\u06cc\u0647");
                fiveSecMediaBtn.setText("5 \u062b\u0627\u0646\u06cc\u0647");
                tenSecMediaBtn.setText("10 \u062b\u0627\u0646\u06cc\u0647");
                solidColorBtn.setText("\u0628\u06cc \u062d\u0631\u06a9\u062a\u0647 \u0631\u0646\u06a9\u0647");
                dynamicColorBtn.setText("\u062d\u0631\u06a9\u062a \u0644\u0631\u0648\u0646\u06a9\u064a");
                homeDesignBtnStylish.setText("\u0627\u0635\u0644\u064a");
                homeDesignBtnSimple.setText("\u0633\u0627\u062f\u0647");
                suraDesignBtnStylish.setText("\u0627\u0635\u0644\u064a");
                suraDesignBtnSimple.setText("\u0633\u0627\u062f\u0647");


                // Pashto interface text always uses yekan. The Pashto font chosen above only
                // affects the testers.
                yekanTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.yekan);
                modeLabel.setTypeface(yekanTypeface);
                arabicFontLabel.setTypeface(yekanTypeface);
                pashtoFontLabel.setTypeface(yekanTypeface);
                fontSizeLabel.setTypeface(yekanTypeface);
                arabicColorLabel.setTypeface(yekanTypeface);
                pashtoColorLabel.setTypeface(yekanTypeface);
                buttonEffectLabel.setTypeface(yekanTypeface);
                suraEndLabel.setTypeface(yekanTypeface);
                playerBgLabel.setTypeface(yekanTypeface);
                playerLabel.setTypeface(yekanTypeface);
                generalLabel.setTypeface(yekanTypeface);
                skinsLabel.setTypeface(yekanTypeface);
                solidColorBtn.setTypeface(yekanTypeface);
                dynamicColorBtn.setTypeface(yekanTypeface);
                adStopText.setTypeface(yekanTypeface);
                darkModeBtn.setTypeface(yekanTypeface);
                lightModeBtn.setTypeface(yekanTypeface);
                arabicFontBtn1.setTypeface(yekanTypeface);
                arabicFontBtn2.setTypeface(yekanTypeface);
                pashtoFontBtn1.setTypeface(yekanTypeface);
                pashtoFontBtn2.setTypeface(yekanTypeface);
                pashtoFontsizeBtn1.setTypeface(yekanTypeface);
                pashtoFontsizeBtn2.setTypeface(yekanTypeface);
                pashtoFontsizeBtn3.setTypeface(yekanTypeface);
                loopMediaBtn.setTypeface(yekanTypeface);
                pauseMediaBtn.setTypeface(yekanTypeface);
                twoSecMediaBtn.setTypeface(yekanTypeface);
                fiveSecMediaBtn.setTypeface(yekanTypeface);
                tenSecMediaBtn.setTypeface(yekanTypeface);
                homeDesignBtnStylish.setTypeface(yekanTypeface);
                homeDesignBtnSimple.setTypeface(yekanTypeface);
                homeDesignLabel.setTypeface(yekanTypeface);
                suraDesignLabel.setTypeface(yekanTypeface);
                suraDesignBtnSimple.setTypeface(yekanTypeface);
                suraDesignBtnStylish.setTypeface(yekanTypeface);

            }

        }

        /**
         * An interstitial is shown only once it has loaded and at least four counted actions have
         * built up. The count resets to 0 only when an ad is actually shown. While no ad is loaded
         * the count keeps growing, so the first counted action after loading can show one at once.
         */
        public void showAdIfReady() {
            // Both conditions must hold. A loaded ad waits until the count reaches 4, and a high
            // count waits until an ad has loaded.
            if (interstitialAd.isAdLoaded() && clickCount >= 4) {
                interstitialAd.show();
                clickCount = 0;
            }
        }



    }
