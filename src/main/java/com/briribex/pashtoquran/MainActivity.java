/*
 * Builds the home screen of the reader: a list of sura entries, a two-field sura/verse search, a
 * pair of Pashto/Arabic toggle buttons and animated shortcuts to other screens. onCreate fills the
 * list data and asks for storage permission when it is missing. onStart re-inflates one of two
 * layouts chosen from the "theme_type" preferences, re-binds every view field and paints day or
 * night colours. Opening a sura, from a list tap or a search, goes through goToActivity, which
 * fills shared Bundles under keys N1, N2 and N3 and starts ViewActivity with one reused Intent.
 * pashtoSelected, set by onClick, decides N2, and searchState tracks whether the search fields are
 * showing.
 */
package com.briribex.pashtoquran;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ui.HomeDesignListener;
import app.ui.NightModeLampListener;
import app.ui.SuraAdapter;
import app.ui.SuraInfo;
import app.ui.SuraInfo2;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

/**
 * Acts as the click listener for the Pashto and Arabic buttons through onClick; goToActivity and
 * mLootieMethod each take a View and branch on its id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Reused across every launch rather than rebuilt, so keys put earlier stay in them: N1 and N3
     * live in the first, N2 in the second.
     */
    public Bundle bundleSuraNumberOne = new Bundle() , bundleSuraNumberTwo=new Bundle();
    public LottieAnimationView heartAnimation , videoAnimation , settingAnimation , soundAnimation;
    public TextView suraText , ayatText , appTitleView;
    public Intent viewActivityIntent;
    public EditText ayatInput , suraInput;
    public SharedPreferences firstTimePrefs , themePrefs , permissionPrefs;
    public SpannableString darkTitle , lightTitle;
    public ForegroundColorSpan redSpan  , whiteSpan , blackSpan , yellowSpan;
    public Button pashtoQuranButton ,arabicQuranButton ;
    public Typeface typeface;
    public boolean usePashtoFont;
    public Window window ;
    /**
     * darkMode mirrors the "dark_mode" preference as read in onStart; needsAdapter gates attaching
     * the list adapter.
     */
    public boolean darkMode , needsAdapter;
    public CardView homeCard ;
    public ImageView searchIcon , nightImage , verticalPic1 , verticalPic2 , verticalPic3 , verticalPic4 , verticalPic5 , verticalPic6;
    /**
     * searchState is 0 while the search fields are hidden and 1 while they are shown; selectedSura
     * is the 0-based list position last tapped; storagePermissionCount is the persisted number of
     * permission results handled, which stops rising at 6.
     */
    public int orientation , searchState , selectedSura , storagePermissionCount;
    public View mainBackground , homeDesignLayout;
    /**
     * pashtoSelected starts true, so until the Arabic button is pressed every launch sends N2 = 0.
     */
    public boolean pashtoSelected = true , homeDesignEnabled = false ;
    /**
     * Filled in onCreate with one entry per index 0..113; onStart hands this same list to a new
     * adapter on each start.
     */
    public ArrayList<SuraInfo> suraItems = new ArrayList<>();
    public ListView suraListView;

    /**
     * Prepares data and permissions only; no layout is inflated here, so the view fields stay null
     * until onStart runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored flag is read but the result is not kept.
        firstTimePrefs = getSharedPreferences("firsttime"  , Context.MODE_PRIVATE );
        firstTimePrefs.getBoolean("is_first_time" , true);
        //setting up sura names and verses count in SuraAdapter
        for (int i=0; i <114; i++){
            // Each entry gets the name SuraInfo2 gives for index i, a label embedding
            // SuraInfo2.getVerseCount(i) in parentheses, and element i of the inline array, which
            // holds only two distinct strings. The array must have at least 114 elements for the
            // loop to finish. Example: at i = 1 the entry carries getVerseCount(1) and the array's
            // second element.
            suraItems.add(new SuraInfo(SuraInfo2.getSuraName(this ,i),
                    "\u0622   (" + Integer.toString(SuraInfo2.getVerseCount(i)) + ")",
                    new String[]{"\u0645\u06a9\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u062f\u06cc\u0646\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u062f\u06cc\u0646\u0647",
                    "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647", "\u0645\u06a9\u0647"}[i]
            ));
        }
        new SuraInfo2();
        searchState = 0;
        // Holds the permission outcome and the handled-result count under "storagePermission" and
        // "storagePermissionCount".
        permissionPrefs = getSharedPreferences("permissionSP" , Context.MODE_PRIVATE);
        // Request code 1 here is the one onRequestPermissionsResult checks; when the permission is
        // already granted no request is made and that callback does not run for it.
        if (ContextCompat.checkSelfPermission(MainActivity.this , Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(MainActivity.this , new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE} , 1);
        }
        getSharedPreferences("home_design" , MODE_PRIVATE);

        // Built once and reused for every ViewActivity launch, so extras from earlier putExtras
        // calls remain on it and are only replaced key by key.
        viewActivityIntent = new Intent(MainActivity.this , ViewActivity.class);
        // Loaded after the request call, but the permission result arrives through a later
        // callback, so the count is already in memory when onRequestPermissionsResult reads it.
        storagePermissionCount = permissionPrefs.getInt("storagePermissionCount" , 0);
    }
    /**
     * Rebuilds the whole screen on every start: setContentView runs again, so every view field
     * must be looked up afresh before use, and theme, title colours, adapter and fonts are
     * reapplied from the current preferences, which lets changes made on the settings screen show
     * on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        needsAdapter = true;
        // The theme_type file supplies homeDesign, dark_mode and pashto_font, all read in this
        // method.
        themePrefs = getApplicationContext().getSharedPreferences("theme_type" , MODE_PRIVATE);
        // Defaults to true, so without a stored value activity_main is used, and activity_main2
        // otherwise. Both layouts need every id that is used unconditionally below, or calls on
        // the resulting null fields throw.
        homeDesignEnabled = themePrefs.getBoolean("homeDesign" , true);

        if (homeDesignEnabled){
            setContentView(R.layout.activity_main );
        } else {
            setContentView(R.layout.activity_main2);
        }

        // lottie animation views
        heartAnimation = findViewById(R.id.mainLottieHeart);
        soundAnimation = findViewById(R.id.mainLottieSound);
        // Caps playback at frame 70; mLootieMethod raises the cap to 150 for the sound shortcut,
        // and onResume and the later call here set it back.
        soundAnimation.setMaxFrame(70);
        settingAnimation = findViewById(R.id.mainLottieSetting);
        videoAnimation = findViewById(R.id.mainLottieVid);

        //Text Views
        ayatText = findViewById(R.id.ayatTXT);
        suraText = findViewById(R.id.suraTXT);
        appTitleView = findViewById(R.id.app_title_textview);
        suraInput = findViewById(R.id.mainEditSURA);
        ayatInput = findViewById(R.id.mainEditAYAT);
        searchIcon = findViewById(R.id.mainSearch);
        pashtoQuranButton = findViewById(R.id.pashto_quran_btn);
        arabicQuranButton = findViewById(R.id.arabic_quran_btn);
        suraListView = findViewById(R.id.home_sura_listview);
        homeCard = findViewById(R.id.home_cardview);
        mainBackground = findViewById(R.id.main_activity_background);
        homeDesignLayout = findViewById(R.id.home_design_layout);

        // Passing heartAnimation makes goToActivity take its mainLottieHeart branch, so a list tap
        // opens the tapped sura with the current Pashto/Arabic choice.
        suraListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is 0-based, matching the suraItems index and sent as N1. Example: tapping
            // the third row sends N1 = 2.
            selectedSura = position;
            goToActivity(heartAnimation);
            }
        });
        heartAnimation.playAnimation();
        videoAnimation.playAnimation();
        soundAnimation.setMaxFrame(70);
        soundAnimation.playAnimation();


        // Read once per start; only landscape adds the fullscreen flag, and only portrait with the
        // home design touches the vertical pictures.
        orientation = getResources().getConfiguration().orientation;
        window = this.getWindow();
        darkMode = themePrefs.getBoolean("dark_mode" , false);
        usePashtoFont = themePrefs.getBoolean("pashto_font" , true);
        String appTitle = getResources().getString(R.string.app_title);
        // Two separate copies so the night spans and the day spans are set on different strings.
        darkTitle = new SpannableString(appTitle);
        lightTitle = new SpannableString(appTitle);
        redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));
        whiteSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
        blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.yello_title));

        if (orientation  == Configuration.ORIENTATION_LANDSCAPE ){
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // a simple boolean to prevent multiple adapter settings
        if (needsAdapter){
           // A new adapter is needed on each start because setContentView above replaced the
           // ListView.
           suraListView.setAdapter(new SuraAdapter(MainActivity.this , R.layout.home_listview_design , suraItems));
        }
        needsAdapter = false;
        //setting night mode or daytime mode according to what user chose in settings
        if (orientation == Configuration.ORIENTATION_PORTRAIT & homeDesignEnabled){
            verticalPic1 = findViewById(R.id.vertical_pic1);
            verticalPic2 = findViewById(R.id.vertical_pic2);
            verticalPic3 = findViewById(R.id.vertical_pic3);
            verticalPic4 = findViewById(R.id.vertical_pic4);
            verticalPic5 = findViewById(R.id.vertical_pic5);
            verticalPic6 = findViewById(R.id.vertical_pic6);
        }
        if (darkMode){
            //top views will change color..
            ayatInput.setBackgroundResource(R.drawable.edit_text_border_night);
            suraInput.setBackgroundResource(R.drawable.edit_text_border_night);
            ayatInput.setTextColor(Color.WHITE);
            suraInput.setTextColor(Color.WHITE);
            suraText.setTextColor(Color.WHITE);
            ayatText.setTextColor(Color.WHITE);
            searchIcon.setBackgroundResource(R.drawable.search_icon_night);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this ,R.color.darkNavigation));
            settingAnimation.setAnimation(R.raw.only_setting_btn_night);
            videoAnimation.setAnimation(R.raw.lottie_video_btn_night);
            soundAnimation.setAnimation(R.raw.only_player_btn_night);
            heartAnimation.setAnimation(R.raw.lottie_heart_night);
            // Night only: the heart animation is capped at frame 30, while the day branch sets no
            // cap.
            heartAnimation.setMaxFrame(30);

            if (orientation == Configuration.ORIENTATION_PORTRAIT & homeDesignEnabled){
                verticalPic1 = findViewById(R.id.vertical_pic1);
                verticalPic2 = findViewById(R.id.vertical_pic2);
                verticalPic3 = findViewById(R.id.vertical_pic3);
                verticalPic4 = findViewById(R.id.vertical_pic4);
                verticalPic5 = findViewById(R.id.vertical_pic5);
                verticalPic6 = findViewById(R.id.vertical_pic6);
                nightImage = findViewById(R.id.home_night_image);
                nightImage.setImageResource(R.drawable.ic_night_mode_lamp);
                // In the night design the layout's click listener is a NightModeLampListener, in
                // the day design a HomeDesignListener; each receives this activity.
                homeDesignLayout.setOnClickListener(new NightModeLampListener(this));
            }
            suraListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
            suraListView.setDividerHeight(1);
            mainBackground.setBackgroundResource(R.color.nightMode_background);
            homeCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            window.setStatusBarColor(Color.BLACK);
            pashtoQuranButton.setTextColor(getResources().getColor(R.color.white));
            arabicQuranButton.setTextColor(getResources().getColor(R.color.white));
            // Spans cover characters 0..3 and 5..13 of app_title, leaving index 4 in the default
            // colour; the title string must be at least 14 characters long or setSpan throws. The
            // day branch uses the same ranges.
            darkTitle.setSpan(yellowSpan , 0 , 4 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            darkTitle.setSpan(whiteSpan , 5 , 14 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            appTitleView.setText(darkTitle);
            boolean homePortrait = (orientation == Configuration.ORIENTATION_PORTRAIT );
            if (homePortrait & homeDesignEnabled){
                verticalPic1.setImageDrawable(null);
                verticalPic2.setImageDrawable(null);
                verticalPic3.setImageDrawable(null);
                verticalPic4.setImageDrawable(null);
                verticalPic5.setImageDrawable(null);
                verticalPic6.setImageDrawable(null);
            }
            // Reapplies the toggle backgrounds so a Pashto/Arabic choice made before the restart
            // still shows; onClick draws the same pairs when the choice changes.
            if (pashtoSelected){
                pashtoQuranButton.setBackground(getDrawable(R.drawable.home_selected_background_night_mode));
                arabicQuranButton.setBackground(getDrawable(R.drawable.home_un_selected_background_night_mode));
            }else {
                pashtoQuranButton.setBackground(getDrawable(R.drawable.home_un_selected_background_night_mode));
                arabicQuranButton.setBackground(getDrawable(R.drawable.home_selected_background_night_mode));
            }
        }else{
            ayatInput.setTextColor(Color.BLACK);
            suraInput.setTextColor(Color.BLACK);
            ayatInput.setBackgroundResource(R.drawable.edit_text_border_day);
            suraInput.setBackgroundResource(R.drawable.edit_text_border_day);
            suraText.setTextColor(Color.BLACK);
            ayatText.setTextColor(Color.BLACK);
            searchIcon.setBackgroundResource(R.drawable.search_icon_day);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this ,R.color.whiteNavigation));
            settingAnimation.setAnimation(R.raw.only_setting_btn_day);
            videoAnimation.setAnimation(R.raw.lottie_video_btn_day);
            soundAnimation.setAnimation(R.raw.only_player_btn_day);
            heartAnimation.setAnimation(R.raw.lootie_heart_day);
            lightTitle.setSpan(redSpan , 0 , 4 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lightTitle.setSpan(blackSpan , 5 , 14 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            appTitleView.setText(lightTitle);
            mainBackground.setBackgroundResource(R.color.white);
            homeCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            pashtoQuranButton.setTextColor(getResources().getColor(R.color.black));
            arabicQuranButton.setTextColor(getResources().getColor(R.color.black));
            window.setStatusBarColor(Color.GRAY);
            boolean homePortrait = (orientation == Configuration.ORIENTATION_PORTRAIT );
            if (homePortrait & homeDesignEnabled){

                // The day design shows no lamp image and fills all six pictures with the same
                // drawable.
                nightImage = findViewById(R.id.home_night_image);
                nightImage.setImageDrawable(null);
                verticalPic1.setImageDrawable(getDrawable(R.drawable.ic_home_design_1));
                verticalPic2.setImageDrawable(getDrawable(R.drawable.ic_home_design_1));
                verticalPic3.setImageDrawable(getDrawable(R.drawable.ic_home_design_1));
                verticalPic4.setImageDrawable(getDrawable(R.drawable.ic_home_design_1));
                verticalPic5.setImageDrawable(getDrawable(R.drawable.ic_home_design_1));
                verticalPic6.setImageDrawable(getDrawable(R.drawable.ic_home_design_1));
                homeDesignLayout.setOnClickListener(new HomeDesignListener(this));
            }
            if (pashtoSelected){
                pashtoQuranButton.setBackground(getDrawable(R.drawable.home_selected_background));
                arabicQuranButton.setBackground(getDrawable(R.drawable.home_un_selected_background));
            }else{
                pashtoQuranButton.setBackground(getDrawable(R.drawable.home_un_selected_background));
                arabicQuranButton.setBackground(getDrawable(R.drawable.home_selected_background));
            }
        }

        // pashto_font true, the default, selects the nilofar font, otherwise yekan; only the two
        // toggle buttons receive it.
        if(usePashtoFont){
            typeface = ResourcesCompat.getFont(getApplicationContext() ,R.font.nilofar);
        }else typeface = ResourcesCompat.getFont(getApplicationContext() ,R.font.yekan);
        pashtoQuranButton.setTypeface(typeface);
        arabicQuranButton.setTypeface(typeface);
    }
    //method to proceed to viewActivity
    public void goToActivity(View view) {
        // Two ids are handled: mainLottieHeart opens the selected sura and mainSearch reveals or
        // submits the search; any other id does nothing.
        switch (view.getId()){
            case R.id.mainLottieHeart:
                // N2 is 0 for Pashto and 1 for Arabic, and N1 is selectedSura. N3 is not put here,
                // so the intent gets whatever N3 bundleSuraNumberOne holds, which onResume resets
                // to 0.
                if (pashtoSelected){
                    bundleSuraNumberOne.putInt("N1" , selectedSura);
                    bundleSuraNumberTwo.putInt("N2" , 0);
                }else{
                    bundleSuraNumberOne.putInt("N1" , selectedSura);
                    bundleSuraNumberTwo.putInt("N2" , 1);
                }
                viewActivityIntent.putExtras(bundleSuraNumberOne);
                viewActivityIntent.putExtras(bundleSuraNumberTwo);
                startActivity(viewActivityIntent);
                // Calling onStop here runs this class's onStop, which hides the search fields and
                // sets searchState to 0.
                onStop();
                break;

            case R.id.mainSearch:
                // The first press only reveals the fields; the second press submits, or closes the
                // search when the sura field is empty.
                if (searchState == 0){
                    suraInput.setVisibility(View.VISIBLE);
                    ayatInput.setVisibility(View.VISIBLE);
                    ayatText.setVisibility(View.VISIBLE);
                    suraText.setVisibility(View.VISIBLE);
                    searchState = 1;
                }else {
                    // Emptiness is checked and parseInt run on the trimmed text. Example: sura "2"
                    // with the verse field empty gives suraIndex = 1 and ayahNumber = 0.
                    if (suraInput.getText().toString().trim().length() != 0){
                        int ayahNumber =0;
                        // The user types a 1-based sura number, shifted here to the 0-based index
                        // used by suraItems and N1.
                        int suraIndex  = Integer.parseInt(suraInput.getText().toString().trim()) -1;
                        if (ayatInput.getText().toString().trim().length() == 0){
                            ayahNumber = 0 ;
                        }else  {
                            ayahNumber = Integer.parseInt(ayatInput.getText().toString().trim());}
                        // Valid indices are 0..113, so typed numbers 1..114. Example: typing 115
                        // gives suraIndex 114, shows the toast and breaks with searchState still
                        // 1, so the fields stay open for correction.
                        if (suraIndex >= 114 || suraIndex < 0){
                            String s = "\u0645\u0647\u0631\u0628\u0627\u0646\u064a \u0648\u06a9\u0693\u064a \u062f 1 \u0685\u062e\u0647 \u0628\u06cc\u0627 \u062a\u0631 114 \u067e\u0648\u0631\u064a \u062f \u0633\u0648\u0631\u062a \u0634\u0645\u06cc\u0631\u0647 \u062f\u0627\u062e\u0644\u0647 \u06a9\u0693\u064a";
                            Toast.makeText(this , s , Toast.LENGTH_LONG).show();
                            break;
                        } else if (ayahNumber>SuraInfo2.getVerseCount(suraIndex)){
                            if (ayahNumber>SuraInfo2.getVerseCount(suraIndex) && suraIndex < 115 && suraIndex>=0){
                                String s = SuraInfo2.getSuraName(this,suraIndex) +" \u064a\u0648\u0627\u0681\u064a " +SuraInfo2.getVerseCount(suraIndex)+
                                        " \u0622\u06cc\u062a\u0648\u0646\u0647 \u0644\u0631\u064a\u060c \u0644\u0637\u0641\u0627\u064b \u0633\u0645 \u0622\u06cc\u062a \u0646\u0645\u0628\u0631 \u062f\u0627\u062e\u0644 \u06a9\u0693\u064a";
                                Toast.makeText(this , s , Toast.LENGTH_LONG).show();
                                break;
                            }
                            break;
                        }
                        // Same N1/N2 scheme as the list path, but N1 is the searched index and N3
                        // carries the verse number, 0 when the verse field was empty.
                        if (pashtoSelected){
                            bundleSuraNumberOne.putInt("N1" , suraIndex);
                            bundleSuraNumberTwo.putInt("N2" , 0);
                        }else{
                            bundleSuraNumberOne.putInt("N1" , suraIndex);
                            bundleSuraNumberTwo.putInt("N2" , 1);
                        }
                        bundleSuraNumberOne.putInt("N3" , ayahNumber);
                        viewActivityIntent.putExtras(bundleSuraNumberOne);
                        viewActivityIntent.putExtras(bundleSuraNumberTwo);
                        startActivity(viewActivityIntent);
                        // Clearing both fields after the launch means the next reveal starts
                        // empty.
                        suraInput.getText().clear();
                        ayatInput.getText().clear();
                        onStop();
                        break;
                    }else{
                        // An empty sura field on a second press closes the search without
                        // launching anything; searchState then returns to 0 below.
                        suraInput.setVisibility(View.INVISIBLE);
                        ayatInput.setVisibility(View.INVISIBLE);
                        ayatText.setVisibility(View.INVISIBLE);
                        suraText.setVisibility(View.INVISIBLE);
                    }
                    searchState = 0;
                    break;
                }
        }
        }
    /**
     * Sends each shortcut animation, by view id, to VideoActivity, DownloadActivity,
     * BookMarkActivity or SettingActivity; two different ids both open bookmarks.
     */
    public void mLootieMethod(View view){
        Intent goTo;
        switch (view.getId()){
            case R.id.mainLottieVid:
                videoAnimation.playAnimation();
                goTo = new Intent(this , VideoActivity.class);
                startActivity(goTo);
                break;
            case R.id.mainLottieSound:
                startActivity(new Intent(MainActivity.this , DownloadActivity.class));
                // Raising the cap to 150 lets resumeAnimation play past the frame 70 used
                // elsewhere; onResume restores 70 on return.
                soundAnimation.setMaxFrame(150);
                soundAnimation.resumeAnimation();
                // As in goToActivity, this hides the search inputs and resets searchState.
                onStop();
                break;

            case R.id.mainLottieheartBtn:
            case R.id.mainLottieHeart:
                heartAnimation.playAnimation();
                goTo = new Intent(this , BookMarkActivity.class);
                startActivity(goTo);
                break;

            case R.id.mainLottieSetting:
                settingAnimation.playAnimation();
                goTo = new Intent(this , SettingActivity.class);
                startActivity(goTo);
                needsAdapter = true;
                onStop();
                break ;

        }

    }

    /**
     * Reads dark_mode fresh from preferences rather than using the darkMode field, then sets
     * pashtoSelected and redraws both toggle backgrounds in the matching day or night style; the
     * new choice is used by the next goToActivity launch.
     */
    @Override
    public void onClick(View v) {
        SharedPreferences themePrefs = getApplicationContext().getSharedPreferences("theme_type" , MODE_PRIVATE);
        boolean darkMode = themePrefs.getBoolean("dark_mode" , false);
        themePrefs.getBoolean("pashto_font" , true);
        switch (v.getId()){
            case R.id.pashto_quran_btn:
               pashtoSelected = true;
                if (darkMode){
                    pashtoQuranButton.setBackground(getDrawable(R.drawable.home_selected_background_night_mode));
                    arabicQuranButton.setBackground(getDrawable(R.drawable.home_un_selected_background_night_mode));
                }else {
                    pashtoQuranButton.setBackground(getDrawable(R.drawable.home_selected_background));
                    arabicQuranButton.setBackground(getDrawable(R.drawable.home_un_selected_background));
                }
                break;
            case R.id.arabic_quran_btn:
                pashtoSelected = false;
                if (darkMode){
                    pashtoQuranButton.setBackground(getDrawable(R.drawable.home_un_selected_background_night_mode));
                    arabicQuranButton.setBackground(getDrawable(R.drawable.home_selected_background_night_mode));
                }else {
                    pashtoQuranButton.setBackground(getDrawable(R.drawable.home_un_selected_background));
                    arabicQuranButton.setBackground(getDrawable(R.drawable.home_selected_background));
                }
                break;
        }

    }

    /**
     * Handles only request code 1. For a non-empty result whose first permission is
     * WRITE_EXTERNAL_STORAGE, it stores whether the permission was granted, shows an explanatory
     * dialog on a denial while fewer than four results have been counted, and raises the persisted
     * counter up to 6.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SharedPreferences.Editor editor;
        if (requestCode == 1){
            editor = permissionPrefs.edit();
            if (grantResults.length > 0 ) {
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        editor.putBoolean("storagePermission", true);
                    } else {
                        // The count is checked before it is incremented below, so the dialog
                        // appears only for denials at counts 0..3. Example: with a stored count of
                        // 4, a denial shows no dialog and leaves storagePermission unchanged.
                        if (storagePermissionCount < 4) {
                            editor.putBoolean("storagePermission", false);
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MainActivity.this);
                            alertBuilder.setCancelable(true);
                            alertBuilder.setTitle("\u0645\u0634\u06a9\u0644");
                            alertBuilder.setMessage("\u062a\u0627\u0633\u0648 \u067e\u069a\u062a\u0648 \u0642\u0631\u0627\u0646 \u062a\u0647 \u0627\u062c\u0627\u0632\u0647 \u0648\u0631\u0646\u06a9\u0693\u0647 \u0686\u06cc \u0633\u062a\u0627\u0633\u0648 \u0645\u0628\u0627\u06cc\u0644 \u062d\u0627\u0641\u0638\u064a \u062a\u0647 \u0644\u0627\u0633 \u0631\u0633\u06cc \u0648\u06a9\u0693\u064a\u060c \u0646\u0648 \u0681\u06a9\u0647 \u062f \u067e\u069a\u062a\u0648 \u0642\u0631\u0627\u0646 \u0635\u0648\u062a\u06cc \u062a\u0644\u0627\u0648\u062a \u0628\u0631\u062e\u0647 \u0628\u0647 \u0633\u062a\u0627\u0633\u0648 \u0644\u067e\u0627\u0631\u0647 \u06a9\u0627\u0631 \u0648\u0646\u06a9\u0693\u064a.");
                            // The only button closes the dialog with no further action;
                            // setCancelable(true) also lets the back key dismiss it.
                            alertBuilder.setNegativeButton("\u0635\u062d\u064a\u062d", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertBuilder.show();
                        }
                    }
                    // Counts every handled result, granted or denied, stopping at 6; apply()
                    // writes the changes asynchronously.
                    if (storagePermissionCount < 6) {
                        storagePermissionCount += 1;
                        editor.putInt("storagePermissionCount", storagePermissionCount);
                    }
                    editor.apply();
                }
            }
        }
    }

    /**
     * Runs on each return to the screen: restores the sound animation cap and zeroes N3, so a
     * later list tap does not resend the verse from an earlier search.
     */
    @Override
    public void onResume() {
        super.onResume();
        soundAnimation.setMaxFrame(70);
        bundleSuraNumberOne.putInt("N3" , 0);

    }
    /**
     * Also called directly by goToActivity and mLootieMethod; either way it hides the search
     * inputs and sets searchState to 0, so the next search press reveals the fields again.
     */
    @Override
    public void onStop() {
        super.onStop();
        suraInput.setVisibility(View.INVISIBLE);
        ayatInput.setVisibility(View.INVISIBLE);
        ayatText.setVisibility(View.INVISIBLE);
        suraText.setVisibility(View.INVISIBLE);
        searchState = 0;

    }


}
