/*
 * Shows five saved bookmarks as cards and opens the reading screen at the bookmark the user taps.
 * onCreate reads the five stored slots and a newest-slot counter from the "spbookmark1"
 * preferences. Each slot holds a surah, an ayah, a book number and a date. onCreate then fills the
 * cards newest first, wrapping around the slots, and applies colours, fonts and an optional banner
 * from the "theme_type" preferences and SuraInfo2. onClick uses the same counter and wrap-around
 * to map a tapped row back to its slot and sends that slot's numbers to ViewActivity, so it
 * depends on the fields onCreate has filled.
 */
package com.briribex.pashtoquran;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.slidable.SlidableActivityHelper;
import app.ui.SuraInfo2;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Activity that is also the click listener for the bookmark rows. All of its state lives in public
 * fields that onCreate writes and that onClick and getStarDrawable read.
 */
public class BookMarkActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One card per position on screen, from top to bottom. A position is not a stored slot number;
     * the switch in onCreate decides which slot each card shows.
     */
    public CardView cardView1;
    public CardView cardView2;
    public CardView cardView3;
    public CardView cardView4;
    public CardView cardView5;
    public View backgroundView;
    /**
     * Sura name, ayah label and date views for each card position. The digit in each name is the
     * card position, not the stored slot.
     */
    public TextView bm1SuraText;
    public TextView bm1AyahText;
    public TextView bm1DateText;
    public TextView bm2SuraText;
    public TextView bm2AyahText;
    public TextView bm2DateText;
    public TextView bm3SuraText;
    public TextView bm3AyahText;
    public TextView bm3DateText;
    public TextView bm4SuraText;
    public TextView bm4AyahText;
    public TextView bm4DateText;
    public TextView bm5SuraText;
    public TextView bm5AyahText;
    public TextView bm5DateText;
    /**
     * Star icon for each card position, set by getStarDrawable from the book number of the slot
     * shown there.
     */
    public ImageView bm1Image;
    public ImageView bm2Image;
    public ImageView bm3Image;
    public ImageView bm4Image;
    public ImageView bm5Image;
    /**
     * Built once in onCreate and reused for every tap, so extras from an earlier tap stay on it
     * until a later tap writes the same keys again.
     */
    public Intent viewIntent;
    /**
     * bundle1 carries the surah under N1 and bundle2 carries the book under N2 and the ayah under
     * N3. Because these are fields and not locals, a tap that matches no case sends the values of
     * the previous tap again.
     */
    public Bundle bundle1 = new Bundle();
    public Bundle bundle2 = new Bundle();
    public Bundle bundle3 = new Bundle();

    /**
     * Slot data indexed by the digit n in the preference keys spkey_book_markn (surah),
     * spkey_book_markn_id (ayah) and spkey_book_markn_n2 (book number).
     */
    public int bookNumber1;
    public int surahNumber1;
    public int ayahNumber1;
    public int bookNumber2;
    public int surahNumber2;
    public int ayahNumber2;
    public int bookNumber3;
    public int surahNumber3;
    public int ayahNumber3;
    public int bookNumber4;
    public int surahNumber4;
    public int ayahNumber4;
    public int bookNumber5;
    public int surahNumber5;
    public int ayahNumber5;
    /**
     * Stored date text for each slot. It is shown exactly as read and never parsed.
     */
    public String strDate1;
    public String strDate2;
    public String strDate3;
    public String strDate4;
    public String strDate5;

    /**
     * Preference flags that each choose between two bundled fonts, one pair for Pashto and one
     * pair for Arabic.
     */
    public boolean isPashtoFont;
    public boolean isArabicFont;
    /**
     * Read only once, in onCreate, to decide whether the window goes fullscreen.
     */
    public int orientation;
    public Typeface pashtoCustomFont;
    public Typeface arabicCustomFont;
    public Window window;
    public ActionBar actionBar;
    /**
     * Night-mode flag read both by the colour branch in onCreate and by getStarDrawable.
     */
    public boolean isNightMode;
    /**
     * The two star icons that getStarDrawable returns. Both must be loaded before any card icon is
     * set.
     */
    public Drawable starYellowDrawable;
    public Drawable starDrawable;
    /**
     * Number of the newest stored slot, expected to be 1 to 5, with a default of 1. It drives the
     * display order in onCreate and the reverse lookup in onClick.
     */
    public int bookMarkCount;
    public SuraInfo2 suraInfo;
    /**
     * Container for the banner AdView. It stays empty when ads are disabled, and adView then stays
     * null.
     */
    public LinearLayout bannerAudio;
    public AdView adView;

    /**
     * Builds the whole screen in one pass: ad, action bar, preferences, view lookups, bookmark
     * texts, theme colours and then fonts. Order matters wherever a later step reads a field that
     * an earlier step sets.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_book_mark);

        suraInfo = new SuraInfo2();
        // inject banner ads
        bannerAudio = findViewById(R.id.banner_audio);

        // The banner is created, added and loaded only when SuraInfo2 reports that ads are
        // enabled. The ad unit id comes from the banner_ad string resource.
        if (suraInfo.isAdsEnabled(this)) {
            adView = new AdView(this, getString(R.string.banner_ad),
                    AdSize.BANNER_HEIGHT_50);
            bannerAudio.addView(adView);
            adView.loadAd();
        }


        SlidableActivityHelper.attach(this);

        window = this.getWindow();
        actionBar = getSupportActionBar();
        // getSupportActionBar is used here and later without a null check, so the activity's theme
        // must supply an action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Theme and font choices come from the shared "theme_type" file. When a key is missing,
        // the code uses light mode and the first font of each pair.
        SharedPreferences settingSp = getApplicationContext().getSharedPreferences("theme_type", MODE_PRIVATE);
        isNightMode = settingSp.getBoolean("dark_mode", false);
        isPashtoFont = settingSp.getBoolean("pashto_font", true);
        isArabicFont = settingSp.getBoolean("arabic_font", true);
        // Loaded before the icon calls below, because getStarDrawable returns these two fields.
        // isNightMode is read just above for the same reason. Moving either step after the icon
        // calls would leave the first card without a star.
        starDrawable = getResources().getDrawable(R.drawable.last_time_star_img);
        starYellowDrawable = getResources().getDrawable(R.drawable.last_time_star_img_yello);

        SharedPreferences bookMarkSharedPreferences = getApplicationContext().getSharedPreferences
                ("spbookmark1", MODE_PRIVATE);
        // Defaults to 1 when nothing has been saved, which puts slot 1 on top of the list.
        bookMarkCount = bookMarkSharedPreferences.getInt("bmCount", 1);
        // The target activity is fixed here. onClick only adds extras before each start.
        viewIntent = new Intent(BookMarkActivity.this, ViewActivity.class);
        orientation = getResources().getConfiguration().orientation;
        // Fullscreen is set only when the activity is created in landscape. Portrait keeps the
        // status bar, which the theme branch colours further down.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        cardView1 = findViewById(R.id.bookmark_cardview1);
        cardView2 = findViewById(R.id.bookmark_cardview2);
        cardView3 = findViewById(R.id.bookmark_cardview3);
        cardView4 = findViewById(R.id.bookmark_cardview4);
        cardView5 = findViewById(R.id.bookmark_cardview5);
        backgroundView = findViewById(R.id.bookMK_background);
        bm1SuraText = findViewById(R.id.bookMk1_text1);
        bm1AyahText = findViewById(R.id.bookMk1_text2);
        bm1DateText = findViewById(R.id.bookMk1_text3);
        bm1Image = findViewById(R.id.bookMk1_img);
        // The row layouts are looked up by the same ids that onClick matches a tapped view
        // against.
        findViewById(R.id.bm1_layout);
        bm2SuraText = findViewById(R.id.bookMk2_text1);
        bm2AyahText = findViewById(R.id.bookMk2_text2);
        bm2DateText = findViewById(R.id.bookMk2_text3);
        bm2Image = findViewById(R.id.bookMk2_img);
        findViewById(R.id.bm2_layout);
        bm3SuraText = findViewById(R.id.bookMk3_text1);
        bm3AyahText = findViewById(R.id.bookMk3_text2);
        bm3DateText = findViewById(R.id.bookMk3_text3);
        bm3Image = findViewById(R.id.bookMk3_img);
        findViewById(R.id.bm3_layout);
        bm4SuraText = findViewById(R.id.bookMk4_text1);
        bm4AyahText = findViewById(R.id.bookMk4_text2);
        bm4DateText = findViewById(R.id.bookMk4_text3);
        bm4Image = findViewById(R.id.bookMk4_img);
        findViewById(R.id.bm4_layout);
        bm5SuraText = findViewById(R.id.bookMk5_text1);
        bm5AyahText = findViewById(R.id.bookMk5_text2);
        bm5DateText = findViewById(R.id.bookMk5_text3);
        bm5Image = findViewById(R.id.bookMk5_img);
        findViewById(R.id.bm5_layout);

        // Each slot has four keys. Missing keys fall back to fixed defaults, so the cards have
        // content even before any bookmark has been saved.
        surahNumber1 = bookMarkSharedPreferences.getInt("spkey_book_mark1", 3);
        ayahNumber1 = bookMarkSharedPreferences.getInt("spkey_book_mark1_id", 10);
        bookNumber1 = bookMarkSharedPreferences.getInt("spkey_book_mark1_n2", 1);
        // Default dates are plain text and are shown unchanged, the same as stored dates.
        strDate1 = bookMarkSharedPreferences.getString("spkey_book_mark1_date", "98/12/1");
        surahNumber2 = bookMarkSharedPreferences.getInt("spkey_book_mark2", 32);
        ayahNumber2 = bookMarkSharedPreferences.getInt("spkey_book_mark2_id", 33);
        bookNumber2 = bookMarkSharedPreferences.getInt("spkey_book_mark2_n2", 0);
        strDate2 = bookMarkSharedPreferences.getString("spkey_book_mark2_date", "20/12/3");
        surahNumber3 = bookMarkSharedPreferences.getInt("spkey_book_mark3", 80);
        ayahNumber3 = bookMarkSharedPreferences.getInt("spkey_book_mark3_id", 20);
        bookNumber3 = bookMarkSharedPreferences.getInt("spkey_book_mark3_n2", 0);
        strDate3 = bookMarkSharedPreferences.getString("spkey_book_mark3_date", "20/12/3");
        surahNumber4 = bookMarkSharedPreferences.getInt("spkey_book_mark4", 59);
        ayahNumber4 = bookMarkSharedPreferences.getInt("spkey_book_mark4_id", 6);
        bookNumber4 = bookMarkSharedPreferences.getInt("spkey_book_mark4_n2", 0);
        strDate4 = bookMarkSharedPreferences.getString("spkey_book_mark4_date", "20/12/3");
        surahNumber5 = bookMarkSharedPreferences.getInt("spkey_book_mark5", 1);
        ayahNumber5 = bookMarkSharedPreferences.getInt("spkey_book_mark5_id", 80);
        bookNumber5 = bookMarkSharedPreferences.getInt("spkey_book_mark5_n2", 1);
        strDate5 = bookMarkSharedPreferences.getString("spkey_book_mark5_date", "97/5/16 ");

        // getStarDrawable gives a star only for the value 1, so these calls put a star on card 1
        // and clear the other four. The switch below replaces every icon whenever the count is 1
        // to 5.
        bm1Image.setImageDrawable(getStarDrawable(1));
        bm2Image.setImageDrawable(getStarDrawable(2));
        bm3Image.setImageDrawable(getStarDrawable(3));
        bm4Image.setImageDrawable(getStarDrawable(4));
        bm5Image.setImageDrawable(getStarDrawable(5));


        // bookMarkCount marks the newest slot; the list starts there and walks backwards
        switch (bookMarkCount) {
            case 1:
                // getSuraName turns the stored surah number into the displayed name. The ayah line
                // is the localized label, a space and then the number, for example the label
                // followed by " 10" for slot 1's default.
                bm1SuraText.setText(SuraInfo2.getSuraName(this, surahNumber1));
                bm1AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber1).toString());
                bm1DateText.setText(strDate1);
                // The icon follows the book number of the slot shown, not the card position.
                bm1Image.setImageDrawable(getStarDrawable(bookNumber1));
                bm2SuraText.setText(SuraInfo2.getSuraName(this, surahNumber5));
                bm2AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber5).toString());
                bm2DateText.setText(strDate5);
                bm2Image.setImageDrawable(getStarDrawable(bookNumber5));
                bm3SuraText.setText(SuraInfo2.getSuraName(this, surahNumber4));
                bm3AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber4).toString());
                bm3DateText.setText(strDate4);
                bm3Image.setImageDrawable(getStarDrawable(bookNumber4));
                bm4SuraText.setText(SuraInfo2.getSuraName(this, surahNumber3));
                bm4AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber3).toString());
                bm4DateText.setText(strDate3);
                bm4Image.setImageDrawable(getStarDrawable(bookNumber3));
                bm5SuraText.setText(SuraInfo2.getSuraName(this, surahNumber2));
                bm5AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber2).toString());
                bm5DateText.setText(strDate2);
                bm5Image.setImageDrawable(getStarDrawable(bookNumber2));
                break;
            // Count 2: the cards show slots 2, 1, 5, 4, 3.
            case 2:
                bm1SuraText.setText(SuraInfo2.getSuraName(this, surahNumber2));
                bm1AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber2).toString());
                bm1DateText.setText(strDate2);
                bm1Image.setImageDrawable(getStarDrawable(bookNumber2));
                bm2SuraText.setText(SuraInfo2.getSuraName(this, surahNumber1));
                bm2AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber1).toString());
                bm2DateText.setText(strDate1);
                bm2Image.setImageDrawable(getStarDrawable(bookNumber1));
                bm3SuraText.setText(SuraInfo2.getSuraName(this, surahNumber5));
                bm3AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber5).toString());
                bm3DateText.setText(strDate5);
                bm3Image.setImageDrawable(getStarDrawable(bookNumber5));
                bm4SuraText.setText(SuraInfo2.getSuraName(this, surahNumber4));
                bm4AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber4).toString());
                bm4DateText.setText(strDate4);
                bm4Image.setImageDrawable(getStarDrawable(bookNumber4));
                bm5SuraText.setText(SuraInfo2.getSuraName(this, surahNumber3));
                bm5AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber3).toString());
                bm5DateText.setText(strDate3);
                bm5Image.setImageDrawable(getStarDrawable(bookNumber3));
                break;
            // Count 3: the cards show slots 3, 2, 1, 5, 4.
            case 3:
                bm1SuraText.setText(SuraInfo2.getSuraName(this, surahNumber3));
                bm1AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber3).toString());
                bm1DateText.setText(strDate3);
                bm1Image.setImageDrawable(getStarDrawable(bookNumber3));
                bm2SuraText.setText(SuraInfo2.getSuraName(this, surahNumber2));
                bm2AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber2).toString());
                bm2DateText.setText(strDate2);
                bm2Image.setImageDrawable(getStarDrawable(bookNumber2));
                bm3SuraText.setText(SuraInfo2.getSuraName(this, surahNumber1));
                bm3AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber1).toString());
                bm3DateText.setText(strDate1);
                bm3Image.setImageDrawable(getStarDrawable(bookNumber1));
                bm4SuraText.setText(SuraInfo2.getSuraName(this, surahNumber5));
                bm4AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber5).toString());
                bm4DateText.setText(strDate5);
                bm4Image.setImageDrawable(getStarDrawable(bookNumber5));
                bm5SuraText.setText(SuraInfo2.getSuraName(this, surahNumber4));
                bm5AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber4).toString());
                bm5DateText.setText(strDate4);
                bm5Image.setImageDrawable(getStarDrawable(bookNumber4));
                break;
            // Count 4: the cards show slots 4, 3, 2, 1, 5.
            case 4:
                bm1SuraText.setText(SuraInfo2.getSuraName(this, surahNumber4));
                bm1AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber4).toString());
                bm1DateText.setText(strDate4);
                bm1Image.setImageDrawable(getStarDrawable(bookNumber4));
                bm2SuraText.setText(SuraInfo2.getSuraName(this, surahNumber3));
                bm2AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber3).toString());
                bm2DateText.setText(strDate3);
                bm2Image.setImageDrawable(getStarDrawable(bookNumber3));
                bm3SuraText.setText(SuraInfo2.getSuraName(this, surahNumber2));
                bm3AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber2).toString());
                bm3DateText.setText(strDate2);
                bm3Image.setImageDrawable(getStarDrawable(bookNumber2));
                bm4SuraText.setText(SuraInfo2.getSuraName(this, surahNumber1));
                bm4AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber1).toString());
                bm4DateText.setText(strDate1);
                bm4Image.setImageDrawable(getStarDrawable(bookNumber1));
                bm5SuraText.setText(SuraInfo2.getSuraName(this, surahNumber5));
                bm5AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber5).toString());
                bm5DateText.setText(strDate5);
                bm5Image.setImageDrawable(getStarDrawable(bookNumber5));
                break;
            // Count 5: the slots appear in plain descending order, 5 down to 1.
            case 5:
                bm1SuraText.setText(SuraInfo2.getSuraName(this, surahNumber5));
                bm1AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber5).toString());
                bm1DateText.setText(strDate5);
                bm1Image.setImageDrawable(getStarDrawable(bookNumber5));
                bm2SuraText.setText(SuraInfo2.getSuraName(this, surahNumber4));
                bm2AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber4).toString());
                bm2DateText.setText(strDate4);
                bm2Image.setImageDrawable(getStarDrawable(bookNumber4));
                bm3SuraText.setText(SuraInfo2.getSuraName(this, surahNumber3));
                bm3AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber3).toString());
                bm3DateText.setText(strDate3);
                bm3Image.setImageDrawable(getStarDrawable(bookNumber3));
                bm4SuraText.setText(SuraInfo2.getSuraName(this, surahNumber2));
                bm4AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber2).toString());
                bm4DateText.setText(strDate2);
                bm4Image.setImageDrawable(getStarDrawable(bookNumber2));
                bm5SuraText.setText(SuraInfo2.getSuraName(this, surahNumber1));
                bm5AyahText.setText(new StringBuilder().append(getString(R.string.bm_ayat_des)).append(" ").append(ayahNumber1).toString());
                bm5DateText.setText(strDate1);
                bm5Image.setImageDrawable(getStarDrawable(bookNumber1));
                break;

        }
        // Both branches set the same group of properties: navigation bar, card backgrounds, page
        // background, status bar, action bar, title, back arrow and the three text colours of
        // every card. A view added to one branch needs a matching change in the other, or it keeps
        // its colour from the other theme.
        if (isNightMode) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.darkNavigation));
            cardView1.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            cardView2.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            cardView3.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            cardView4.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            cardView5.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            // In night mode the page background is set from a colour resource; the day branch uses
            // a plain white colour value instead.
            backgroundView.setBackgroundResource(R.color.nightMode_background);
            window.setStatusBarColor(Color.BLACK);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            // The title colour comes from the inline HTML font tag: white text on the black bar
            // here, black text on the white bar in the day branch. The text is the fixed English
            // phrase, not a string resource.
            actionBar.setTitle(Html.fromHtml("<font color = '#FFFFFF'>Book Marks</font>"));
            // The same back drawable serves both themes. It is tinted with an SRC_ATOP colour
            // filter, white here and black in the day branch, and then installed as the up
            // indicator.
            Drawable upArrow = getResources().getDrawable(R.drawable.back);
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);

            bm1SuraText.setTextColor(Color.WHITE);
            bm1AyahText.setTextColor(Color.LTGRAY);
            // Dates use the yellow title colour at night and the red resource in day mode, so they
            // stand apart from the name and ayah lines.
            bm1DateText.setTextColor(getResources().getColor(R.color.yello_title));
            bm2SuraText.setTextColor(Color.WHITE);
            bm2AyahText.setTextColor(Color.LTGRAY);
            bm2DateText.setTextColor(getResources().getColor(R.color.yello_title));
            bm3SuraText.setTextColor(Color.WHITE);
            bm3AyahText.setTextColor(Color.LTGRAY);
            bm3DateText.setTextColor(getResources().getColor(R.color.yello_title));
            bm4SuraText.setTextColor(Color.WHITE);
            bm4AyahText.setTextColor(Color.LTGRAY);
            bm4DateText.setTextColor(getResources().getColor(R.color.yello_title));
            bm5SuraText.setTextColor(Color.WHITE);
            bm5AyahText.setTextColor(Color.LTGRAY);
            bm5DateText.setTextColor(getResources().getColor(R.color.yello_title));
        } else {


            // Day branch: light navigation bar and cards, white page, dark grey status bar and a
            // white action bar.
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.whiteNavigation));
            cardView1.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardView2.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardView3.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardView4.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardView5.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            backgroundView.setBackgroundColor(Color.WHITE);
            window.setStatusBarColor(Color.DKGRAY);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            actionBar.setTitle(Html.fromHtml("<font color = '#000000'>Book Marks</font>"));
            Drawable upArrow = getResources().getDrawable(R.drawable.back);
            upArrow.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);


            bm1SuraText.setTextColor(Color.BLACK);
            bm1AyahText.setTextColor(Color.DKGRAY);
            bm1DateText.setTextColor(getResources().getColor(R.color.red));
            bm2SuraText.setTextColor(Color.BLACK);
            bm2AyahText.setTextColor(Color.DKGRAY);
            bm2DateText.setTextColor(getResources().getColor(R.color.red));
            bm3SuraText.setTextColor(Color.BLACK);
            bm3AyahText.setTextColor(Color.DKGRAY);
            bm3DateText.setTextColor(getResources().getColor(R.color.red));
            bm4SuraText.setTextColor(Color.BLACK);
            bm4AyahText.setTextColor(Color.DKGRAY);
            bm4DateText.setTextColor(getResources().getColor(R.color.red));
            bm5SuraText.setTextColor(Color.BLACK);
            bm5AyahText.setTextColor(Color.DKGRAY);
            bm5DateText.setTextColor(getResources().getColor(R.color.red));

        }
        // The Pashto font is used for ayah lines and the Arabic font for sura names. Each flag
        // defaults to true, which selects the first font of its pair.
        if (isPashtoFont) {
            pashtoCustomFont = ResourcesCompat.getFont(getApplicationContext(), R.font.nilofar);

        } else {
            pashtoCustomFont = ResourcesCompat.getFont(getApplicationContext(), R.font.yekan);


        }

        if (isArabicFont) {
            arabicCustomFont = ResourcesCompat.getFont(getApplicationContext(), R.font.al_qalam_quran_majeed);

        } else {
            arabicCustomFont = ResourcesCompat.getFont(getApplicationContext(), R.font.al_qalam_quran);

        }

        // The date views are given no custom typeface and keep the one set in the layout.
        bm1AyahText.setTypeface(pashtoCustomFont);
        bm1SuraText.setTypeface(arabicCustomFont);
        bm1AyahText.setTypeface(pashtoCustomFont);
        bm2SuraText.setTypeface(arabicCustomFont);
        bm2AyahText.setTypeface(pashtoCustomFont);
        bm3SuraText.setTypeface(arabicCustomFont);
        bm3AyahText.setTypeface(pashtoCustomFont);
        bm4SuraText.setTypeface(arabicCustomFont);
        bm4AyahText.setTypeface(pashtoCustomFont);
        bm5SuraText.setTypeface(arabicCustomFont);
        bm5AyahText.setTypeface(pashtoCustomFont);

    }

    /**
     * Applies the slide animation whenever this screen closes through finish. Calling it after
     * super.finish makes it the transition for leaving this activity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Maps the tapped row back to its stored slot with the same wrap-around that onCreate uses for
     * display, so the two switches must stay in step, or a tap opens a bookmark other than the one
     * shown. For example, with count 2 a tap on the third row sends slot 5's surah, book and ayah.
     */
    @Override
    public void onClick(View v) {

        // A count outside 1 to 5, or a view whose id is not one of the five row ids, puts nothing
        // new into the bundles. The intent is then started with whatever an earlier tap left, or
        // with no extras on the first tap.
        switch (bookMarkCount) {
            case 1:
                switch (v.getId()) {

                    case R.id.bm1_layout:
                        bundle1.putInt("N1", surahNumber1);
                        bundle2.putInt("N2", bookNumber1);
                        bundle2.putInt("N3", ayahNumber1);
                        break;
                    case R.id.bm2_layout:
                        bundle1.putInt("N1", surahNumber5);
                        bundle2.putInt("N2", bookNumber5);
                        bundle2.putInt("N3", ayahNumber5);
                        break;
                    case R.id.bm3_layout:
                        bundle1.putInt("N1", surahNumber4);
                        bundle2.putInt("N2", bookNumber4);
                        bundle2.putInt("N3", ayahNumber4);
                        break;
                    case R.id.bm4_layout:
                        bundle1.putInt("N1", surahNumber3);
                        bundle2.putInt("N2", bookNumber3);
                        bundle2.putInt("N3", ayahNumber3);
                        break;
                    case R.id.bm5_layout:
                        bundle1.putInt("N1", surahNumber2);
                        bundle2.putInt("N2", bookNumber2);
                        bundle2.putInt("N3", ayahNumber2);

                        break;
                }

                break;
            case 2:
                switch (v.getId()) {

                    case R.id.bm1_layout:
                        bundle1.putInt("N1", surahNumber2);
                        bundle2.putInt("N2", bookNumber2);
                        bundle2.putInt("N3", ayahNumber2);
                        break;
                    case R.id.bm2_layout:
                        bundle1.putInt("N1", surahNumber1);
                        bundle2.putInt("N2", bookNumber1);
                        bundle2.putInt("N3", ayahNumber1);
                        break;
                    case R.id.bm3_layout:
                        bundle1.putInt("N1", surahNumber5);
                        bundle2.putInt("N2", bookNumber5);
                        bundle2.putInt("N3", ayahNumber5);
                        break;
                    case R.id.bm4_layout:
                        bundle1.putInt("N1", surahNumber4);
                        bundle2.putInt("N2", bookNumber4);
                        bundle2.putInt("N3", ayahNumber4);
                        break;
                    case R.id.bm5_layout:
                        bundle1.putInt("N1", surahNumber3);
                        bundle2.putInt("N2", bookNumber3);
                        bundle2.putInt("N3", ayahNumber3);
                        break;
                }
                break;
            case 3:
                switch (v.getId()) {

                    case R.id.bm1_layout:
                        bundle1.putInt("N1", surahNumber3);
                        bundle2.putInt("N2", bookNumber3);
                        bundle2.putInt("N3", ayahNumber3);
                        break;
                    case R.id.bm2_layout:
                        bundle1.putInt("N1", surahNumber2);
                        bundle2.putInt("N2", bookNumber2);
                        bundle2.putInt("N3", ayahNumber2);
                        break;
                    case R.id.bm3_layout:
                        bundle1.putInt("N1", surahNumber1);
                        bundle2.putInt("N2", bookNumber1);
                        bundle2.putInt("N3", ayahNumber1);
                        break;
                    case R.id.bm4_layout:
                        bundle1.putInt("N1", surahNumber5);
                        bundle2.putInt("N2", bookNumber5);
                        bundle2.putInt("N3", ayahNumber5);
                        break;
                    case R.id.bm5_layout:
                        bundle1.putInt("N1", surahNumber4);
                        bundle2.putInt("N2", bookNumber4);
                        bundle2.putInt("N3", ayahNumber4);
                        break;
                }
                break;
            case 4:
                switch (v.getId()) {

                    case R.id.bm1_layout:
                        bundle1.putInt("N1", surahNumber4);
                        bundle2.putInt("N2", bookNumber4);
                        bundle2.putInt("N3", ayahNumber4);
                        break;
                    case R.id.bm2_layout:
                        bundle1.putInt("N1", surahNumber3);
                        bundle2.putInt("N2", bookNumber3);
                        bundle2.putInt("N3", ayahNumber3);
                        break;
                    case R.id.bm3_layout:
                        bundle1.putInt("N1", surahNumber2);
                        bundle2.putInt("N2", bookNumber2);
                        bundle2.putInt("N3", ayahNumber2);
                        break;
                    case R.id.bm4_layout:
                        bundle1.putInt("N1", surahNumber1);
                        bundle2.putInt("N2", bookNumber1);
                        bundle2.putInt("N3", ayahNumber1);
                        break;
                    case R.id.bm5_layout:
                        bundle1.putInt("N1", surahNumber5);
                        bundle2.putInt("N2", bookNumber5);
                        bundle2.putInt("N3", ayahNumber5);
                        break;
                }
                break;
            case 5:
                switch (v.getId()) {
                    case R.id.bm1_layout:
                        bundle1.putInt("N1", surahNumber5);
                        bundle2.putInt("N2", bookNumber5);
                        bundle2.putInt("N3", ayahNumber5);
                        break;
                    case R.id.bm2_layout:
                        bundle1.putInt("N1", surahNumber4);
                        bundle2.putInt("N2", bookNumber4);
                        bundle2.putInt("N3", ayahNumber4);
                        break;
                    case R.id.bm3_layout:
                        bundle1.putInt("N1", surahNumber3);
                        bundle2.putInt("N2", bookNumber3);
                        bundle2.putInt("N3", ayahNumber3);
                        break;
                    case R.id.bm4_layout:
                        bundle1.putInt("N1", surahNumber2);
                        bundle2.putInt("N2", bookNumber2);
                        bundle2.putInt("N3", ayahNumber2);
                        break;
                    case R.id.bm5_layout:
                        bundle1.putInt("N1", surahNumber1);
                        bundle2.putInt("N2", bookNumber1);
                        bundle2.putInt("N3", ayahNumber1);
                        break;
                }
                break;
        }

        // putExtras copies each bundle's keys into the intent's own extras, so ViewActivity reads
        // N1, N2 and N3 as flat keys and not as nested bundles.
        viewIntent.putExtras(bundle1);
        viewIntent.putExtras(bundle2);
        viewIntent.putExtras(bundle3);
        // The same intent object is started on every tap. It carries the keys written by this tap
        // and by earlier ones.
        startActivity(viewIntent);
    }


    /**
     * Returns the plain star in day mode and the yellow star in night mode when the book number is
     * 1, and null for any other number; setImageDrawable shows null as no image. It reads
     * isNightMode and both star fields, so it must not be called before onCreate sets them. For
     * example, book number 0 gives null in either theme, and 1 at night gives the yellow star.
     */
    public Drawable getStarDrawable(int bookMarkNumber) {
        if (bookMarkNumber == 1 && !isNightMode)
            return starDrawable;
        else if (bookMarkNumber == 1 && isNightMode)
            return starYellowDrawable;
        return null;

    }
}
