/*
 * Shows one sura as a ListView of verse rows read from raw text resources, with themed header art,
 * buttons that step to the neighbouring sura, a per-verse popup, and playback of a recitation file
 * from external storage. onCreate reads the launch extras once. Each onStart applies the theme,
 * creates a MediaPlayer for the current index and, while needsLoad is set, rebuilds the rows into
 * a new ThemedListAdapter. The next and back images change recentSura, release the player and call
 * onStart again. viewplay and vplaySura drive the player, while a Timer and the progressUpdater
 * runnable move the seek bar until releasePlayer sets MPPlayerStopped.
 */
package com.briribex.pashtoquran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ui.BookmarkClickListener;
import app.ui.CopyClickListener;
import app.ui.ShareClickListener;
import app.ui.SuraInfo2;
import app.ui.SuraRow;
import app.ui.ThemedListAdapter;

import com.airbnb.lottie.LottieAnimationView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Clicks are handled by anonymous listeners attached in onStart and by the public viewplay and
 * vplaySura methods, which take a View. The onClick required by View.OnClickListener has an empty
 * body.
 */
public class ViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One-based verse number of the last tapped row, worked out from the row position in
     * onItemClick. It is 0 for the header row of any sura except index 0.
     */
    public int selectedAyah;
    /**
     * Holds the popup from the latest row tap. Each tap builds a new PopupWindow and overwrites
     * this reference.
     */
    public PopupWindow popupWindow;
    /**
     * popupSuraName and popupAyahName belong to the latest popup's view and are looked up again on
     * each tap.
     */
    public TextView popupSuraName;
    public TextView popupAyahName;
    /**
     * Found in the activity layout, not in the popup. Each row tap sets its animation to match
     * darkMode.
     */
    public LottieAnimationView bigHeartAnimation;
    /**
     * startDate, formatter and lastUpdateTime are reset on every onStart to the current time,
     * formatted as two-digit year, month and day followed by hour and minute.
     */
    public Date startDate;
    public SimpleDateFormat formatter;
    public String lastUpdateTime;
    public ListView listView;
    public ImageView imageView;
    public ImageView nextSuraImage;
    public ImageView previousSuraImage;
    /**
     * Read from the "theme_type" preference "dark_mode" on every onStart and defaults to false. It
     * picks the drawables, colours and Lottie assets here and in the popup.
     */
    public boolean darkMode;
    /**
     * Read from "suraDesign", default true. It chooses between the two header image families in
     * both onStart and onConfigurationChanged.
     */
    public boolean suraDesignMode;
    public LottieAnimationView playButtonAnimation;
    public ImageView playButton;
    /**
     * Replaced by MediaPlayer.create on every onStart and stays null when the audio file cannot be
     * opened. viewplay checks for null before any call that uses it.
     */
    public MediaPlayer mp = null;
    public SeekBar seekBar;
    public RelativeLayout borderLayout;
    public RelativeLayout viewSeekBarLayout;
    public String audioPath;
    public TextView timeLeftText;
    /**
     * Milliseconds left, computed as duration minus currentPosition. It is cast to long before
     * formatting, so fractions never show.
     */
    public double timeRemaining;
    /**
     * A new ThemedListAdapter is assigned on each rebuild of the rows. The old one is dropped when
     * listView gets the new one.
     */
    public ListAdapter myAdapter =null;
    /**
     * True whenever playback should not be tracked. The Timer tick and progressUpdater both read
     * it before touching mp, and progressUpdater stops reposting itself once it is true.
     */
    public boolean MPPlayerStopped;
    /**
     * Only the latest Timer is kept. viewplay cancels the old one before creating another, and
     * releasePlayer cancels it.
     */
    public Timer timer;
    public int bookmarkSlot;
    /**
     * Set by a user pause in vplaySura and by the non-looping end branch of progressUpdater,
     * cleared just before mp.start.
     */
    public boolean wasPaused=false;
    public SharedPreferences spTheme;

    /**
     * Configuration orientation as read by the last onStart. onConfigurationChanged does not write
     * it.
     */
    public int  orientation;
    /**
     * Loaded once in onCreate and applied only to timeLeftText, on each progressUpdater run.
     */
    public Typeface arabicTypeface;
    /**
     * "loopMedia" in the "theme_type" preferences, default true. When set, progressUpdater
     * restarts the track at its end instead of hiding the player.
     */
    public boolean loopMedia;

    public SuraInfo2 suraInfo;

    /**
     * storagePermitted comes from "storagePermission" in "permissionSP", default false. It gates
     * whether viewplay plays or sends the user to DownloadActivity.
     */
    public SharedPreferences spPermission;
    public boolean storagePermitted;

    /**
     * The three streams are reopened for each sura in onStart and closed by the next and back
     * listeners before the index changes. The readers wrap the matching streams.
     */
    public InputStream translationStream;
    public InputStream verseStream;
    public InputStream textStream;
    public BufferedReader verseReader;
    public BufferedReader translationReader;
    public BufferedReader textReader;

    /**
     * recentSura is the zero-based sura index, 0..113. displayMode is 0 or 1, and scroll is the verse
     * the first build opens at.
     */
    public int recentSura;
    public int scroll;
    public int displayMode;
    /**
     * Receives the day or night background colour in onStart.
     */
    public View backgroundView;
    public String mainText;
    public String mainText2;
    public String shareDetails;
    public String voiceAddress;

    /**
     * bookmarkPrefs opens the "spbookmark1" file and bookmarkEditor is its editor. Both are
     * fetched again on every onStart.
     */
    public SharedPreferences bookmarkPrefs;
    public SharedPreferences.Editor bookmarkEditor;
    public SharedPreferences spDownload;

    @Override
    public void onClick(View view) {
    }

    /**
     * verseCount counts lines with +=, so it must be 0 before each rebuild. The next and back
     * listeners reset it before calling onStart.
     */
    public int verseCount = 0;
    /**
     * audioFile and audioUri point at the current sura's mp3 and are rebuilt on every onStart from
     * recentSura.
     */
    public File audioFile;
    public Uri audioUri;
    // THIS SECTION FOR SHOWING RIGHT SURA PICS
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only for configuration changes the activity handles itself; for other changes the
        // system recreates the activity and onStart picks the image. Only the header image changes
        // here. An orientation that is neither portrait nor landscape leaves it untouched.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(darkMode) {
                if (suraDesignMode == true) {
                    imageView.setImageResource(R.drawable.surapic_protate2_dark);
                } else {
                    imageView.setImageResource(R.drawable.ic_new_sura_title_night);
                }
            }else {
                if (suraDesignMode == true) {
                    imageView.setImageResource(R.drawable.surapic_protate2_1);
                } else {
                    imageView.setImageResource(R.drawable.ic_new_sura_title);
                }
            }
        } else if (newConfig.orientation ==Configuration.ORIENTATION_LANDSCAPE ) {
            // Landscape uses the same darkMode and suraDesignMode choice as portrait, with
            // landscape drawables.
            if(darkMode) {
                if (suraDesignMode == true) {
                    imageView.setImageResource(R.drawable.surapic_landscape_dark);
                } else {
                    imageView.setImageResource(R.drawable.ic_new_sura_title_night_land);
                }
            }else{
                if (suraDesignMode == true) {
                    imageView.setImageResource(R.drawable.surapic_landscape);
                } else {
                    imageView.setImageResource(R.drawable.ic_new_sura_title_land);
                }
            }

        }
    }

    /**
     * Both values are in milliseconds, the same unit the seek bar's max and progress use.
     */
    public int currentPosition = 0;
    public int duration = 0;
    /**
     * progressUpdater runs on this handler, on the thread that constructs the activity.
     */
    public Handler handler = new Handler();
    /**
     * Set true in onCreate and by the next and back listeners, and cleared at the end of every
     * onStart. A lifecycle onStart, such as returning from DownloadActivity, finds it false and
     * keeps the existing list.
     */
    public boolean needsLoad;
    public Window window;
    public boolean pendingScroll;

    /**
     * Reads the launch extras: "N1" is the sura index (0..113), "N2" the display mode and "N3" the
     * verse to open at. needsLoad and pendingScroll start true, so the first onStart
     * builds the list and scrolls once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch extras must be present. getExtras returns null without them, and getInt would
        // then throw. A missing key reads as 0, so a missing "N1" opens index 0.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transulate_view);
        playButtonAnimation =findViewById(R.id.lottie_view_btn);
        // The night play asset is loaded here whatever the theme. vplaySura later sets the day or
        // night play or pause asset after each toggle.
        playButtonAnimation.setAnimation(R.raw.only_play_btn_night);
        playButtonAnimation.playAnimation();
        playButton=findViewById(R.id.audio_btn);
        borderLayout=findViewById(R.id.lottie_border_view);
        seekBar = findViewById(R.id.vSeekBar);
        viewSeekBarLayout=findViewById(R.id.view_seekbar_layout);
        timeLeftText =findViewById(R.id.vMPtimeTX);
        // Uses the application context, so the typeface does not depend on this activity's
        // configuration.
        arabicTypeface= ResourcesCompat.getFont(this.getApplicationContext(), R.font.brlnsr);
        suraInfo=new SuraInfo2();
        spPermission=getApplicationContext().getSharedPreferences("permissionSP",Context.MODE_PRIVATE);
        storagePermitted=spPermission.getBoolean("storagePermission",false);
        // Fullscreen is set in every orientation here. onStart only sets it again when it starts
        // in landscape.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle extras=getIntent().getExtras();
        recentSura= extras.getInt("N1");
        displayMode=extras.getInt("N2");
        scroll =extras.getInt("N3");
        needsLoad = true;
        pendingScroll=true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Views are looked up again on each onStart. This is harmless because setContentView runs
        // only once, in onCreate.
        backgroundView=findViewById(R.id.view_activity_background);
        listView = findViewById(R.id.tranListView);
        imageView = findViewById(R.id.sura_image_view);
        nextSuraImage = findViewById(R.id.view_next_img);
        previousSuraImage = findViewById(R.id.view_back_img);
        // orientation is read on every onStart. Rotations after that are handled by
        // onConfigurationChanged, which updates only the header image.
        orientation=getResources().getConfiguration().orientation;





        window = this.getWindow();



        // Uses the default-locale SimpleDateFormat constructor with a fixed pattern, so only the
        // digits and separators vary.
        formatter=new SimpleDateFormat("yy/MM/dd HH:mm");
        startDate=new Date();
        // A fresh player is created a few lines below and is not playing yet. Marking it stopped
        // keeps any leftover progressUpdater chain from reading it until viewplay clears the flag.
        MPPlayerStopped=true;
        lastUpdateTime=formatter.format(startDate);
        if(orientation==Configuration.ORIENTATION_LANDSCAPE){
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Audio files are named by the zero-based index, while the raw text resources below are
        // one-based. For example, recentSura 5 gives ".../pashtoQuran/S5.mp3" but opens a6 and p6.
        audioPath = Environment.getExternalStorageDirectory() + "/pashtoQuran/S" + recentSura + ".mp3";
        audioFile = new File(audioPath);
        audioUri = Uri.fromFile(audioFile);
        // Each onStart creates a new player. The one before has already been released by onStop or
        // by the next and back listeners, and mp is null on the first start. Because of this, a
        // file downloaded while DownloadActivity was open is picked up on return.
        mp = MediaPlayer.create(this, audioUri);



        bookmarkPrefs=getApplicationContext().getSharedPreferences("spbookmark1",MODE_PRIVATE);
        bookmarkEditor=bookmarkPrefs.edit();
        spTheme = getApplicationContext().getSharedPreferences(
                "theme_type", Context.MODE_PRIVATE);
        spTheme = getApplicationContext().getSharedPreferences(
                "theme_type", Context.MODE_PRIVATE);
        // Read on each onStart, so a theme changed elsewhere applies when the user comes back to
        // this screen.
        darkMode = spTheme.getBoolean("dark_mode", false);

        spDownload=getApplicationContext().getSharedPreferences("downloadSpName",Context.MODE_PRIVATE);

        spDownload.
                getBoolean("downloadCompleted" + recentSura, false);

        loopMedia = spTheme.getBoolean("loopMedia", true);
        // Both flags are read from the same "theme_type" preferences as darkMode.
        suraDesignMode = spTheme.getBoolean("suraDesign",true);
        // Each theme branch sets the system bars, background, player frame and header image. Only
        // the dark branch sets a list divider, one pixel of white.
        if (darkMode) {
            //app theme
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.darkNavigation));
            window.setStatusBarColor(Color.BLACK);
            backgroundView.setBackgroundResource(R.color.nightMode_background);
            //listview theme
            listView.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
            listView.setDividerHeight(1);
            //playbutton and seekbar theme
            borderLayout.setBackgroundResource(R.drawable.lottie_border2);
            viewSeekBarLayout.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            playButton.setBackgroundResource(R.drawable.ic_svg_play_btn_night);
            timeLeftText.setTextColor(Color.WHITE);

            // Header art depends on both orientation and suraDesignMode, giving four drawables per
            // theme.
            if(orientation==Configuration.ORIENTATION_PORTRAIT) {
                if (suraDesignMode == true) {
                    imageView.setImageResource(R.drawable.surapic_protate2_dark);
                } else {
                    imageView.setImageResource(R.drawable.ic_new_sura_title_night);
                }
            }else if(orientation==Configuration.ORIENTATION_LANDSCAPE){
                if(suraDesignMode==true){
                    imageView.setImageResource(R.drawable.surapic_landscape_dark);
                }else{
                    imageView.setImageResource(R.drawable.ic_new_sura_title_night_land);
                }
            }

        } else {
            //app theme
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.whiteNavigation));
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            backgroundView.setBackgroundResource(R.color.quran_paper);

            //playbutton and seekbar theme
            borderLayout.setBackgroundResource(R.drawable.lottie_border_night2);
            timeLeftText.setTextColor(Color.BLACK);
            viewSeekBarLayout.setBackgroundResource(R.drawable.view_seekbar_day);
            // Both theme branches give the play button the same background. Only its frame, the
            // seek bar panel and the text colour differ.
            playButton.setBackgroundResource(R.drawable.ic_svg_play_btn_night);

            if(orientation==Configuration.ORIENTATION_PORTRAIT) {
                if (suraDesignMode == true) {
                    imageView.setImageResource(R.drawable.surapic_protate2_1);
                } else {
                    imageView.setImageResource(R.drawable.ic_new_sura_title);
                }
            }else if(orientation==Configuration.ORIENTATION_LANDSCAPE){
                if(suraDesignMode==true){
                    imageView.setImageResource(R.drawable.surapic_landscape);
                }else{
                    imageView.setImageResource(R.drawable.ic_new_sura_title_land);
                }
            }
        }
        TextView suraNameText;
        int verseNumber;
        // build the list rows of the current sura from the raw text files
        listView = findViewById(R.id.tranListView);
        suraNameText=findViewById(R.id.quran_read_textview);
        // rowItems is built fresh on every onStart but is only filled and handed to an adapter
        // when needsLoad is true.
        final ArrayList<SuraRow> rowItems = new ArrayList<SuraRow>();
        if(needsLoad){
            // displayMode 0 shows text with translation, and displayMode 1 shows text only. For every
            // index except 0, a header row is added first, so in those suras row position n holds
            // verse n. For index 0, verse 1 sits at position 0.
            if (displayMode == 0&&recentSura!=0) {

                // The header row has an empty verse label. In mode 0 it also carries a translation
                // ending with a dot, like the verse rows.
                SuraRow items10 = new SuraRow(getResources().getString(R.string.empty), getResources().getString(R.string.p_sura_al_fatiha_1_1) + getResources().getString(R.string.dot), getResources().getString(R.string.sura_al_fatiha_1_1));
                rowItems.add(items10);
            } else if (displayMode == 1&&recentSura!=0) {
                SuraRow items14 = new SuraRow(getResources().getString(R.string.empty), getResources().getString(R.string.empty), getResources().getString(R.string.sura_al_fatiha_1_1));  //bismillah
                rowItems.add(items14); }


            // show the Pashto name of the sura on top of the screen
            suraNameText.setText(SuraInfo2.getSuraName(this,recentSura));

            // Index n opens resources a(n+1) and p(n+1). The a resource is opened twice because
            // verseStream is read to the end just to count lines, and textStream then supplies the
            // text. An index outside 0..113 matches no case and leaves all three fields as they
            // were, so recentSura must stay in that range, as the next and back wrapping keeps it.
            switch (recentSura) {
                // Index 0 is the only sura built without the header row added above.
                case 0:
                    verseStream = getResources().openRawResource(R.raw.a1);
                    textStream = getResources().openRawResource(R.raw.a1);
                    translationStream = getResources().openRawResource(R.raw.p1);
                    break;
                case 1:
                    verseStream = getResources().openRawResource(R.raw.a2);
                    textStream = getResources().openRawResource(R.raw.a2);
                    translationStream = getResources().openRawResource(R.raw.p2);
                    break;
                case 2:
                    verseStream = getResources().openRawResource(R.raw.a3);
                    textStream = getResources().openRawResource(R.raw.a3);
                    translationStream = getResources().openRawResource(R.raw.p3);
                    break;
                case 3:
                    verseStream = getResources().openRawResource(R.raw.a4);
                    textStream = getResources().openRawResource(R.raw.a4);
                    translationStream = getResources().openRawResource(R.raw.p4);
                    break;
                case 4:
                    verseStream = getResources().openRawResource(R.raw.a5);
                    textStream = getResources().openRawResource(R.raw.a5);
                    translationStream = getResources().openRawResource(R.raw.p5);
                    break;
                case 5:
                    verseStream = getResources().openRawResource(R.raw.a6);
                    textStream = getResources().openRawResource(R.raw.a6);
                    translationStream = getResources().openRawResource(R.raw.p6);
                    break;
                case 6:
                    verseStream = getResources().openRawResource(R.raw.a7);
                    textStream = getResources().openRawResource(R.raw.a7);
                    translationStream = getResources().openRawResource(R.raw.p7);
                    break;
                case 7:
                    verseStream = getResources().openRawResource(R.raw.a8);
                    textStream = getResources().openRawResource(R.raw.a8);
                    translationStream = getResources().openRawResource(R.raw.p8);
                    break;
                case 8:
                    verseStream = getResources().openRawResource(R.raw.a9);
                    textStream = getResources().openRawResource(R.raw.a9);
                    translationStream = getResources().openRawResource(R.raw.p9);
                    break;
                case 9:
                    verseStream = getResources().openRawResource(R.raw.a10);
                    textStream = getResources().openRawResource(R.raw.a10);
                    translationStream = getResources().openRawResource(R.raw.p10);
                    break;
                case 10:
                    verseStream = getResources().openRawResource(R.raw.a11);
                    textStream = getResources().openRawResource(R.raw.a11);
                    translationStream = getResources().openRawResource(R.raw.p11);
                    break;
                case 11:
                    verseStream = getResources().openRawResource(R.raw.a12);
                    textStream = getResources().openRawResource(R.raw.a12);
                    translationStream = getResources().openRawResource(R.raw.p12);
                    break;
                case 12:
                    verseStream = getResources().openRawResource(R.raw.a13);
                    textStream = getResources().openRawResource(R.raw.a13);
                    translationStream = getResources().openRawResource(R.raw.p13);
                    break;
                case 13:
                    verseStream = getResources().openRawResource(R.raw.a14);
                    textStream = getResources().openRawResource(R.raw.a14);
                    translationStream = getResources().openRawResource(R.raw.p14);
                    break;
                case 14:
                    verseStream = getResources().openRawResource(R.raw.a15);
                    textStream = getResources().openRawResource(R.raw.a15);
                    translationStream = getResources().openRawResource(R.raw.p15);
                    break;
                case 15:
                    verseStream = getResources().openRawResource(R.raw.a16);
                    textStream = getResources().openRawResource(R.raw.a16);
                    translationStream = getResources().openRawResource(R.raw.p16);
                    break;
                case 16:
                    verseStream = getResources().openRawResource(R.raw.a17);
                    textStream = getResources().openRawResource(R.raw.a17);
                    translationStream = getResources().openRawResource(R.raw.p17);
                    break;
                case 17:
                    verseStream = getResources().openRawResource(R.raw.a18);
                    textStream = getResources().openRawResource(R.raw.a18);
                    translationStream = getResources().openRawResource(R.raw.p18);
                    break;
                case 18:
                    verseStream = getResources().openRawResource(R.raw.a19);
                    textStream = getResources().openRawResource(R.raw.a19);
                    translationStream = getResources().openRawResource(R.raw.p19);
                    break;
                case 19:
                    verseStream = getResources().openRawResource(R.raw.a20);
                    textStream = getResources().openRawResource(R.raw.a20);
                    translationStream = getResources().openRawResource(R.raw.p20);
                    break;
                case 20:
                    verseStream = getResources().openRawResource(R.raw.a21);
                    textStream = getResources().openRawResource(R.raw.a21);
                    translationStream = getResources().openRawResource(R.raw.p21);
                    break;
                case 21:
                    verseStream = getResources().openRawResource(R.raw.a22);
                    textStream = getResources().openRawResource(R.raw.a22);
                    translationStream = getResources().openRawResource(R.raw.p22);
                    break;
                case 22:
                    verseStream = getResources().openRawResource(R.raw.a23);
                    textStream = getResources().openRawResource(R.raw.a23);
                    translationStream = getResources().openRawResource(R.raw.p23);
                    break;
                case 23:
                    verseStream = getResources().openRawResource(R.raw.a24);
                    textStream = getResources().openRawResource(R.raw.a24);
                    translationStream = getResources().openRawResource(R.raw.p24);
                    break;
                case 24:
                    verseStream = getResources().openRawResource(R.raw.a25);
                    textStream = getResources().openRawResource(R.raw.a25);
                    translationStream = getResources().openRawResource(R.raw.p25);
                    break;
                case 25:
                    verseStream = getResources().openRawResource(R.raw.a26);
                    textStream = getResources().openRawResource(R.raw.a26);
                    translationStream = getResources().openRawResource(R.raw.p26);
                    break;
                case 26:
                    verseStream = getResources().openRawResource(R.raw.a27);
                    textStream = getResources().openRawResource(R.raw.a27);
                    translationStream = getResources().openRawResource(R.raw.p27);
                    break;
                case 27:
                    verseStream = getResources().openRawResource(R.raw.a28);
                    textStream = getResources().openRawResource(R.raw.a28);
                    translationStream = getResources().openRawResource(R.raw.p28);
                    break;
                case 28:
                    verseStream = getResources().openRawResource(R.raw.a29);
                    textStream = getResources().openRawResource(R.raw.a29);
                    translationStream = getResources().openRawResource(R.raw.p29);
                    break;
                case 29:
                    verseStream = getResources().openRawResource(R.raw.a30);
                    textStream = getResources().openRawResource(R.raw.a30);
                    translationStream = getResources().openRawResource(R.raw.p30);
                    break;
                case 30:
                    verseStream = getResources().openRawResource(R.raw.a31);
                    textStream = getResources().openRawResource(R.raw.a31);
                    translationStream = getResources().openRawResource(R.raw.p31);
                    break;
                case 31:
                    verseStream = getResources().openRawResource(R.raw.a32);
                    textStream = getResources().openRawResource(R.raw.a32);
                    translationStream = getResources().openRawResource(R.raw.p32);
                    break;
                case 32:
                    verseStream = getResources().openRawResource(R.raw.a33);
                    textStream = getResources().openRawResource(R.raw.a33);
                    translationStream = getResources().openRawResource(R.raw.p33);
                    break;
                case 33:
                    verseStream = getResources().openRawResource(R.raw.a34);
                    textStream = getResources().openRawResource(R.raw.a34);
                    translationStream = getResources().openRawResource(R.raw.p34);
                    break;
                case 34:
                    verseStream = getResources().openRawResource(R.raw.a35);
                    textStream = getResources().openRawResource(R.raw.a35);
                    translationStream = getResources().openRawResource(R.raw.p35);

                    break;
                case 35:
                    verseStream = getResources().openRawResource(R.raw.a36);
                    textStream = getResources().openRawResource(R.raw.a36);
                    translationStream = getResources().openRawResource(R.raw.p36);
                    break;
                case 36:
                    verseStream = getResources().openRawResource(R.raw.a37);
                    textStream = getResources().openRawResource(R.raw.a37);
                    translationStream = getResources().openRawResource(R.raw.p37);
                    break;
                case 37:
                    verseStream = getResources().openRawResource(R.raw.a38);
                    textStream = getResources().openRawResource(R.raw.a38);
                    translationStream = getResources().openRawResource(R.raw.p38);

                    break;
                case 38:
                    verseStream = getResources().openRawResource(R.raw.a39);
                    textStream = getResources().openRawResource(R.raw.a39);
                    translationStream = getResources().openRawResource(R.raw.p39);

                    break;
                case 39:
                    verseStream = getResources().openRawResource(R.raw.a40);
                    textStream = getResources().openRawResource(R.raw.a40);
                    translationStream = getResources().openRawResource(R.raw.p40);

                    break;
                case 40:
                    verseStream = getResources().openRawResource(R.raw.a41);
                    textStream = getResources().openRawResource(R.raw.a41);
                    translationStream = getResources().openRawResource(R.raw.p41);

                    break;
                case 41:
                    verseStream = getResources().openRawResource(R.raw.a42);
                    textStream = getResources().openRawResource(R.raw.a42);
                    translationStream = getResources().openRawResource(R.raw.p42);
                    break;
                case 42:
                    verseStream = getResources().openRawResource(R.raw.a43);
                    textStream = getResources().openRawResource(R.raw.a43);
                    translationStream = getResources().openRawResource(R.raw.p43);
                    break;
                case 43:
                    verseStream = getResources().openRawResource(R.raw.a44);
                    textStream = getResources().openRawResource(R.raw.a44);
                    translationStream = getResources().openRawResource(R.raw.p44);
                    break;
                case 44:
                    verseStream = getResources().openRawResource(R.raw.a45);
                    textStream = getResources().openRawResource(R.raw.a45);
                    translationStream = getResources().openRawResource(R.raw.p45);

                    break;
                case 45:
                    verseStream = getResources().openRawResource(R.raw.a46);
                    textStream = getResources().openRawResource(R.raw.a46);
                    translationStream = getResources().openRawResource(R.raw.p46);
                    break;
                case 46:
                    verseStream = getResources().openRawResource(R.raw.a47);
                    textStream = getResources().openRawResource(R.raw.a47);
                    translationStream = getResources().openRawResource(R.raw.p47);
                    break;
                case 47:
                    verseStream = getResources().openRawResource(R.raw.a48);
                    textStream = getResources().openRawResource(R.raw.a48);
                    translationStream = getResources().openRawResource(R.raw.p48);

                    break;
                case 48:
                    verseStream = getResources().openRawResource(R.raw.a49);
                    textStream = getResources().openRawResource(R.raw.a49);
                    translationStream = getResources().openRawResource(R.raw.p49);

                    break;
                case 49:
                    verseStream = getResources().openRawResource(R.raw.a50);
                    textStream = getResources().openRawResource(R.raw.a50);
                    translationStream = getResources().openRawResource(R.raw.p50);
                    break;
                case 50:
                    verseStream = getResources().openRawResource(R.raw.a51);
                    textStream = getResources().openRawResource(R.raw.a51);
                    translationStream = getResources().openRawResource(R.raw.p51);
                    break;
                case 51:
                    verseStream = getResources().openRawResource(R.raw.a52);
                    textStream = getResources().openRawResource(R.raw.a52);
                    translationStream = getResources().openRawResource(R.raw.p52);
                    break;
                case 52:
                    verseStream = getResources().openRawResource(R.raw.a53);
                    textStream = getResources().openRawResource(R.raw.a53);
                    translationStream = getResources().openRawResource(R.raw.p53);

                    break;
                case 53:
                    verseStream = getResources().openRawResource(R.raw.a54);
                    textStream = getResources().openRawResource(R.raw.a54);
                    translationStream = getResources().openRawResource(R.raw.p54);

                    break;
                case 54:
                    verseStream = getResources().openRawResource(R.raw.a55);
                    textStream = getResources().openRawResource(R.raw.a55);
                    translationStream = getResources().openRawResource(R.raw.p55);
                    break;
                case 55:
                    verseStream = getResources().openRawResource(R.raw.a56);
                    textStream = getResources().openRawResource(R.raw.a56);
                    translationStream = getResources().openRawResource(R.raw.p56);
                    break;
                case 56:
                    verseStream = getResources().openRawResource(R.raw.a57);
                    textStream = getResources().openRawResource(R.raw.a57);
                    translationStream = getResources().openRawResource(R.raw.p57);
                    break;
                case 57:
                    verseStream = getResources().openRawResource(R.raw.a58);
                    textStream = getResources().openRawResource(R.raw.a58);
                    translationStream = getResources().openRawResource(R.raw.p58);

                    break;
                case 58:
                    verseStream = getResources().openRawResource(R.raw.a59);
                    textStream = getResources().openRawResource(R.raw.a59);
                    translationStream = getResources().openRawResource(R.raw.p59);

                    break;
                case 59:
                    verseStream = getResources().openRawResource(R.raw.a60);
                    textStream = getResources().openRawResource(R.raw.a60);
                    translationStream = getResources().openRawResource(R.raw.p60);
                    break;
                case 60:
                    verseStream = getResources().openRawResource(R.raw.a61);
                    textStream = getResources().openRawResource(R.raw.a61);
                    translationStream = getResources().openRawResource(R.raw.p61);
                    break;
                case 61:
                    verseStream = getResources().openRawResource(R.raw.a62);
                    textStream = getResources().openRawResource(R.raw.a62);
                    translationStream = getResources().openRawResource(R.raw.p62);

                    break;

                case 62:
                    verseStream = getResources().openRawResource(R.raw.a63);
                    textStream = getResources().openRawResource(R.raw.a63);
                    translationStream = getResources().openRawResource(R.raw.p63);

                    break;
                case 63:
                    verseStream = getResources().openRawResource(R.raw.a64);
                    textStream = getResources().openRawResource(R.raw.a64);
                    translationStream = getResources().openRawResource(R.raw.p64);

                    break;
                case 64:
                    verseStream = getResources().openRawResource(R.raw.a65);
                    textStream = getResources().openRawResource(R.raw.a65);
                    translationStream = getResources().openRawResource(R.raw.p65);
                    break;
                case 65:
                    verseStream = getResources().openRawResource(R.raw.a66);
                    textStream = getResources().openRawResource(R.raw.a66);
                    translationStream = getResources().openRawResource(R.raw.p66);
                    break;
                case 66:
                    verseStream = getResources().openRawResource(R.raw.a67);
                    textStream = getResources().openRawResource(R.raw.a67);
                    translationStream = getResources().openRawResource(R.raw.p67);
                    break;
                case 67:
                    verseStream = getResources().openRawResource(R.raw.a68);
                    textStream = getResources().openRawResource(R.raw.a68);
                    translationStream = getResources().openRawResource(R.raw.p68);

                    break;
                case 68:
                    verseStream = getResources().openRawResource(R.raw.a69);
                    textStream = getResources().openRawResource(R.raw.a69);
                    translationStream = getResources().openRawResource(R.raw.p69);

                    break;
                case 69:
                    verseStream = getResources().openRawResource(R.raw.a70);
                    textStream = getResources().openRawResource(R.raw.a70);
                    translationStream = getResources().openRawResource(R.raw.p70);

                    break;
                case 70:
                    verseStream = getResources().openRawResource(R.raw.a71);
                    textStream = getResources().openRawResource(R.raw.a71);
                    translationStream = getResources().openRawResource(R.raw.p71);
                    break;
                case 71:
                    verseStream = getResources().openRawResource(R.raw.a72);
                    textStream = getResources().openRawResource(R.raw.a72);
                    translationStream = getResources().openRawResource(R.raw.p72);
                    break;
                case 72:
                    verseStream = getResources().openRawResource(R.raw.a73);
                    textStream = getResources().openRawResource(R.raw.a73);
                    translationStream = getResources().openRawResource(R.raw.p73);
                    break;
                case 73:
                    verseStream = getResources().openRawResource(R.raw.a74);
                    textStream = getResources().openRawResource(R.raw.a74);
                    translationStream = getResources().openRawResource(R.raw.p74);
                    break;
                case 74:
                    verseStream = getResources().openRawResource(R.raw.a75);
                    textStream = getResources().openRawResource(R.raw.a75);
                    translationStream = getResources().openRawResource(R.raw.p75);

                    break;
                case 75:
                    verseStream = getResources().openRawResource(R.raw.a76);
                    textStream = getResources().openRawResource(R.raw.a76);
                    translationStream = getResources().openRawResource(R.raw.p76);

                    break;
                case 76:
                    verseStream = getResources().openRawResource(R.raw.a77);
                    textStream = getResources().openRawResource(R.raw.a77);
                    translationStream = getResources().openRawResource(R.raw.p77);
                    break;
                case 77:
                    verseStream = getResources().openRawResource(R.raw.a78);
                    textStream = getResources().openRawResource(R.raw.a78);
                    translationStream = getResources().openRawResource(R.raw.p78);

                    break;
                case 78:
                    verseStream = getResources().openRawResource(R.raw.a79);
                    textStream = getResources().openRawResource(R.raw.a79);
                    translationStream = getResources().openRawResource(R.raw.p79);
                    break;
                case 79:
                    verseStream = getResources().openRawResource(R.raw.a80);
                    textStream = getResources().openRawResource(R.raw.a80);
                    translationStream = getResources().openRawResource(R.raw.p80);

                    break;
                case 80:
                    verseStream = getResources().openRawResource(R.raw.a81);
                    textStream = getResources().openRawResource(R.raw.a81);
                    translationStream = getResources().openRawResource(R.raw.p81);
                    break;
                case 81:
                    verseStream = getResources().openRawResource(R.raw.a82);
                    textStream = getResources().openRawResource(R.raw.a82);
                    translationStream = getResources().openRawResource(R.raw.p82);
                    break;
                case 82:
                    verseStream = getResources().openRawResource(R.raw.a83);
                    textStream = getResources().openRawResource(R.raw.a83);
                    translationStream = getResources().openRawResource(R.raw.p83);
                    break;
                case 83:
                    verseStream = getResources().openRawResource(R.raw.a84);
                    textStream = getResources().openRawResource(R.raw.a84);
                    translationStream = getResources().openRawResource(R.raw.p84);

                    break;
                case 84:
                    verseStream = getResources().openRawResource(R.raw.a85);
                    textStream = getResources().openRawResource(R.raw.a85);
                    translationStream = getResources().openRawResource(R.raw.p85);
                    break;
                case 85:
                    verseStream = getResources().openRawResource(R.raw.a86);
                    textStream = getResources().openRawResource(R.raw.a86);
                    translationStream = getResources().openRawResource(R.raw.p86);
                    break;
                case 86:
                    verseStream = getResources().openRawResource(R.raw.a87);
                    textStream = getResources().openRawResource(R.raw.a87);
                    translationStream = getResources().openRawResource(R.raw.p87);
                    break;
                case 87:
                    verseStream = getResources().openRawResource(R.raw.a88);
                    textStream = getResources().openRawResource(R.raw.a88);
                    translationStream = getResources().openRawResource(R.raw.p88);
                    break;
                case 88:
                    verseStream = getResources().openRawResource(R.raw.a89);
                    textStream = getResources().openRawResource(R.raw.a89);
                    translationStream = getResources().openRawResource(R.raw.p89);

                    break;
                case 89:
                    verseStream = getResources().openRawResource(R.raw.a90);
                    textStream = getResources().openRawResource(R.raw.a90);
                    translationStream = getResources().openRawResource(R.raw.p90);

                    break;
                case 90:
                    verseStream = getResources().openRawResource(R.raw.a91);
                    textStream = getResources().openRawResource(R.raw.a91);
                    translationStream = getResources().openRawResource(R.raw.p91);
                    break;
                case 91:
                    verseStream = getResources().openRawResource(R.raw.a92);
                    textStream = getResources().openRawResource(R.raw.a92);
                    translationStream = getResources().openRawResource(R.raw.p92);
                    break;
                case 92:
                    verseStream = getResources().openRawResource(R.raw.a93);
                    textStream = getResources().openRawResource(R.raw.a93);
                    translationStream = getResources().openRawResource(R.raw.p93);

                    break;
                case 93:
                    verseStream = getResources().openRawResource(R.raw.a94);
                    textStream = getResources().openRawResource(R.raw.a94);
                    translationStream = getResources().openRawResource(R.raw.p94);

                    break;
                case 94:
                    verseStream = getResources().openRawResource(R.raw.a95);
                    textStream = getResources().openRawResource(R.raw.a95);
                    translationStream = getResources().openRawResource(R.raw.p95);
                    break;
                case 95:
                    verseStream = getResources().openRawResource(R.raw.a96);
                    textStream = getResources().openRawResource(R.raw.a96);
                    translationStream = getResources().openRawResource(R.raw.p96);
                    break;
                case 96:
                    verseStream = getResources().openRawResource(R.raw.a97);
                    textStream = getResources().openRawResource(R.raw.a97);
                    translationStream = getResources().openRawResource(R.raw.p97);
                    break;
                case 97:
                    verseStream = getResources().openRawResource(R.raw.a98);
                    textStream = getResources().openRawResource(R.raw.a98);
                    translationStream = getResources().openRawResource(R.raw.p98);

                    break;
                case 98:
                    verseStream = getResources().openRawResource(R.raw.a99);
                    textStream = getResources().openRawResource(R.raw.a99);
                    translationStream = getResources().openRawResource(R.raw.p99);

                    break;
                case 99:
                    verseStream = getResources().openRawResource(R.raw.a100);
                    textStream = getResources().openRawResource(R.raw.a100);
                    translationStream = getResources().openRawResource(R.raw.p100);
                    break;
                case 100:
                    verseStream = getResources().openRawResource(R.raw.a101);
                    textStream = getResources().openRawResource(R.raw.a101);
                    translationStream = getResources().openRawResource(R.raw.p101);
                    break;
                case 101:
                    verseStream = getResources().openRawResource(R.raw.a102);
                    textStream = getResources().openRawResource(R.raw.a102);
                    translationStream = getResources().openRawResource(R.raw.p102);

                    break;

                case 102:
                    verseStream = getResources().openRawResource(R.raw.a103);
                    textStream = getResources().openRawResource(R.raw.a103);
                    translationStream = getResources().openRawResource(R.raw.p103);

                    break;
                case 103:
                    verseStream = getResources().openRawResource(R.raw.a104);
                    textStream = getResources().openRawResource(R.raw.a104);
                    translationStream = getResources().openRawResource(R.raw.p104);

                    break;
                case 104:
                    verseStream = getResources().openRawResource(R.raw.a105);
                    textStream = getResources().openRawResource(R.raw.a105);
                    translationStream = getResources().openRawResource(R.raw.p105);
                    break;
                case 105:
                    verseStream = getResources().openRawResource(R.raw.a106);
                    textStream = getResources().openRawResource(R.raw.a106);
                    translationStream = getResources().openRawResource(R.raw.p106);
                    break;
                case 106:
                    verseStream = getResources().openRawResource(R.raw.a107);
                    textStream = getResources().openRawResource(R.raw.a107);
                    translationStream = getResources().openRawResource(R.raw.p107);
                    break;
                case 107:
                    verseStream = getResources().openRawResource(R.raw.a108);
                    textStream = getResources().openRawResource(R.raw.a108);
                    translationStream = getResources().openRawResource(R.raw.p108);

                    break;
                case 108:
                    verseStream = getResources().openRawResource(R.raw.a109);
                    textStream = getResources().openRawResource(R.raw.a109);
                    translationStream = getResources().openRawResource(R.raw.p109);

                    break;
                case 109:
                    verseStream = getResources().openRawResource(R.raw.a110);
                    textStream = getResources().openRawResource(R.raw.a110);
                    translationStream = getResources().openRawResource(R.raw.p110);
                    break;
                case 110:
                    verseStream = getResources().openRawResource(R.raw.a111);
                    textStream = getResources().openRawResource(R.raw.a111);
                    translationStream = getResources().openRawResource(R.raw.p111);
                    break;
                case 111:
                    verseStream = getResources().openRawResource(R.raw.a112);
                    textStream = getResources().openRawResource(R.raw.a112);
                    translationStream = getResources().openRawResource(R.raw.p112);

                    break;

                case 112:
                    verseStream = getResources().openRawResource(R.raw.a113);
                    textStream = getResources().openRawResource(R.raw.a113);
                    translationStream = getResources().openRawResource(R.raw.p113);

                    break;

                // Index 113 is the last case. The next listener wraps from 113 to 0, and the back
                // listener wraps from 0 to 113.
                case 113:
                    verseStream = getResources().openRawResource(R.raw.a114);
                    textStream = getResources().openRawResource(R.raw.a114);
                    translationStream = getResources().openRawResource(R.raw.p114);

                    break;
            }

            // All three readers use the platform default charset, which is UTF-8 on Android, so
            // the raw resources must be UTF-8 text.
            textReader = new BufferedReader(
                    new InputStreamReader(textStream));
            verseReader =
                    new BufferedReader(new InputStreamReader(verseStream));
            translationReader = new BufferedReader(
                    new InputStreamReader(translationStream));
            // count the verses of the sura
            try {
                // Counts lines until readLine returns null. For example, a resource with 7 lines
                // gives verseCount 7 whether or not it ends with a newline. If reading fails part
                // way, verseCount keeps the lines counted so far.
                while (verseReader.readLine() != null) {
                    verseCount += 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // verseNumber is one-based after the increment at the top of each loop, so both
                // loops build exactly verseCount rows numbered 1 to verseCount.
                verseNumber = 0;
                if (displayMode == 0) {
                    // Line n of the text file and line n of the translation file are read together
                    // as verse n, so both files must keep their lines in the same order. For
                    // example, verseNumber = 3 gives the verse text, two spaces and 3 between U+FD3F
                    // and U+FD3E. The label holds 3 with the same pair in the opposite order.
                    while (verseNumber < verseCount) {
                        verseNumber += 1;
                        String words = textReader.readLine()+"  \ufd3f"+String.valueOf(verseNumber)+"\ufd3e";
                        // The label and the text use the same two characters around the number, in
                        // opposite order. The translation gets a trailing dot.
                        SuraRow items = new SuraRow("\ufd3e"+String.valueOf(verseNumber)+"\ufd3f", translationReader.readLine() + ".", words);
                        rowItems.add(items);
                    }
                } else if (displayMode == 1) { //displayMode == 1
                    while (verseNumber < verseCount) {
                        verseNumber += 1;
                        String words = textReader.readLine()+"  \ufd3f"+String.valueOf(verseNumber)+"\ufd3e";
                        SuraRow items = new SuraRow("\ufd3e"+String.valueOf(verseNumber)+"\ufd3f", "", words);
                        rowItems.add(items);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A blank row is always appended last. For 7 verses, index 0 gives 8 rows (verses at
            // 0..6, blank at 7), and index 1 gives 9 (header at 0, verses at 1..7, blank at 8).
            SuraRow items = new SuraRow("", "", "");
            rowItems.add(items);
            // Each row is inflated from R.layout.listviewdesign by ThemedListAdapter, which
            // receives this activity as its context.
            myAdapter = new ThemedListAdapter(this, R.layout.listviewdesign, rowItems);

            listView.setAdapter(myAdapter);

            listView.setSmoothScrollbarEnabled(true);

            // Only the first build jumps to the verse passed in "N3". Next and back leave
            // pendingScroll false, so a new sura is shown without a setSelection call. Sura index
            // 0 has no header row, so its verse N3 is at row N3 - 1 (row 0 for an empty field).
            if(pendingScroll){
                listView.setSelection(recentSura == 0 ? Math.max(0, scroll - 1) : scroll);

            }
            // Cleared after the first build whether or not a scroll happened, so a later rebuild
            // never jumps to "N3".
            pendingScroll=false;
        }
        // Cleared whether or not a rebuild ran. Only the next and back listeners set it again.
        needsLoad=false;
        // Both navigation listeners are attached again on every onStart. setOnClickListener
        // replaces the previous listener, so each tap runs only one.
        nextSuraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An IOException from close is only logged. onStart opens new streams for the
                    // new index either way.
                    textStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    verseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    translationStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // For example, 5 becomes 6 and 113 wraps to 0.
                if (recentSura == 113) {
                    recentSura = 0;
                } else {
                    recentSura += 1;
                }
                // Reset before onStart so the line count starts from zero for the new sura's
                // resource.
                verseCount = 0;
                needsLoad=true;
                // releasePlayer must run before onStart, because onStart overwrites mp with the
                // new sura's player. The old player, its Timer and its visible controls would
                // otherwise be left without a reference to stop them.
                releasePlayer();
                // onStart is called directly to rebuild the list for the new index. The click
                // listeners and the player are set up again inside it.
                onStart();

            }
        });

        previousSuraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    textStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    verseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    translationStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // For example, 6 becomes 5 and 0 wraps to 113.
                if (recentSura == 0) {
                    recentSura = 113;
                } else {
                    recentSura -= 1;
                }
                // The back listener repeats the next listener's steps in the same order: close the
                // streams, change the index, reset verseCount, set needsLoad, release the player,
                // rebuild.
                verseCount = 0;
                needsLoad=true;
                releasePlayer();
                onStart();

            }
        });


        // Popup window for heart and others Work
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Any row opens the popup, including the header and the blank trailing row. For index
            // 1 with 7 verses, tapping the header gives selectedAyah 0 and tapping the blank row
            // gives 8.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Sura index 0 has no header row, so its row at position holds verse position + 1;
                // in every other sura the row at position holds verse position.
                selectedAyah = recentSura == 0 ? position + 1 : position;
                // ayatName is a fixed label followed by selectedAyah, shown in popupAyahName.
                String ayatName = "\u0622\u06cc\u062a \u0646\u0645\u0628\u0631 " + selectedAyah;


                // Inflated without a parent, so the popup's own size comes from the WRAP_CONTENT
                // values passed to PopupWindow.
                View popupView = getLayoutInflater().inflate(R.layout.pop_up_layout, null);
                // The last argument makes the popup focusable. It is shown centred on the screen
                // with the dialog animation.
                popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                LinearLayout popupLayout = popupView.findViewById(R.id.popuplayout);
                // Looked up in the activity's view tree with findViewById, not in popupView.
                bigHeartAnimation = findViewById(R.id.viewBigLottie);
                RelativeLayout shareLayout = popupView.findViewById(R.id.shareLayout);
                RelativeLayout heartLayout = popupView.findViewById(R.id.heartLayout);
                RelativeLayout copyLayout = popupView.findViewById(R.id.copyLayout);
                TextView tvShare = popupView.findViewById(R.id.popUpTXSHARE);
                TextView tvCopy = popupView.findViewById(R.id.popUpTXCOPY);
                TextView tvBM = popupView.findViewById(R.id.popUpTXBM);
                popupSuraName = popupView.findViewById(R.id.popUpSURA);
                popupAyahName = popupView.findViewById(R.id.popUpAYAT);
                LottieAnimationView lottieAnimationCopy = popupView.findViewById(R.id.popUpCopy);
                LottieAnimationView lottieAnimationHeart = popupView.findViewById(R.id.popUpBm);
                LottieAnimationView lottieAnimationShare = popupView.findViewById(R.id.popUpShare);
                // The three popup animations start before the theme branch below assigns their
                // assets.
                lottieAnimationCopy.playAnimation();
                lottieAnimationShare.playAnimation();
                lottieAnimationHeart.playAnimation();
                // Each branch colours the three action tiles, the popup frame and its texts, and
                // picks matching Lottie assets for the popup and for bigHeartAnimation.
                if (darkMode == true) {
                    shareLayout.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    heartLayout.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    copyLayout.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    popupLayout.setBackgroundResource(R.drawable.home_selected_background_night_mode);
                    popupSuraName.setTextColor(getResources().getColor(R.color.yello_title));
                    popupAyahName.setTextColor(getResources().getColor(R.color.gray));
                    tvShare.setTextColor(getResources().getColor(R.color.white));
                    tvCopy.setTextColor(getResources().getColor(R.color.white));
                    tvBM.setTextColor(getResources().getColor(R.color.white));
                    lottieAnimationCopy.setAnimation(R.raw.lottie_copy_day);
                    lottieAnimationHeart.setAnimation(R.raw.lottie_heart_night);
                    lottieAnimationShare.setAnimation(R.raw.lottie_share_night);
                    bigHeartAnimation.setAnimation(R.raw.lottie_heart_night);
                } else {
                    shareLayout.setBackgroundResource(R.drawable.download_container_day);
                    heartLayout.setBackgroundResource(R.drawable.download_container_day);
                    copyLayout.setBackgroundResource(R.drawable.download_container_day);
                    popupLayout.setBackgroundResource(R.drawable.download_container_day);
                    popupSuraName.setTextColor(getResources().getColor(R.color.red));
                    popupAyahName.setTextColor(getResources().getColor(R.color.gray));
                    lottieAnimationCopy.setAnimation(R.raw.copy_night);
                    lottieAnimationHeart.setAnimation(R.raw.lootie_heart_day);
                    lottieAnimationShare.setAnimation(R.raw.lottie_share_day);
                    bigHeartAnimation.setAnimation(R.raw.lootie_heart_day);
                    tvShare.setTextColor(getResources().getColor(R.color.black));
                    tvCopy.setTextColor(getResources().getColor(R.color.black));
                    tvBM.setTextColor(getResources().getColor(R.color.black));

                }


                // The popup's two headings come from selectedAyah and from SuraInfo2 for the
                // current recentSura.
                popupAyahName.setText(ayatName);
                popupSuraName.setText(SuraInfo2.getSuraName(ViewActivity.this,recentSura));


                // Each tap creates new bookmark, share and copy listeners, all holding this
                // activity so they can read selectedAyah, recentSura and the copied texts.
                heartLayout.setOnClickListener(new BookmarkClickListener(ViewActivity.this));
                shareLayout.setOnClickListener(new ShareClickListener(ViewActivity.this));
                copyLayout.setOnClickListener(new CopyClickListener(ViewActivity.this));

                // The clicked row's text is copied into mainText and mainText2. These fields stay set
                // after the click and are reachable through the activity passed to the bookmark,
                // share and copy listeners.
                TextView verseTextView = view.findViewById(R.id.maintxt);
                TextView translationTextView = view.findViewById(R.id.maintxt2);
                TextView engText = view.findViewById(R.id.smalltxt);
                // These fields are written after the listeners are attached. That is safe because
                // the listeners only run on a later tap.
                mainText = verseTextView.getText().toString();
                mainText2 = translationTextView.getText().toString();
                String english = engText.getText().toString();

            }
        });


    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is set here as well as in releasePlayer, because releasePlayer sets it only
        // when mp is non-null.
        MPPlayerStopped = true;
        // Leaving the screen, for example to DownloadActivity, releases the player. The next
        // onStart creates a new one for the same index.
        releasePlayer();

    }

    /**
     * Releases the current player and hides its controls. MPPlayerStopped is set and the Timer
     * cancelled before release, under the lock the Timer's tick holds, so neither the Timer nor
     * progressUpdater calls the player after it. mp keeps its reference after release and is
     * replaced only by the next onStart.
     */
    public synchronized void releasePlayer() {
        // The Timer is cancelled before release, so no further tick is scheduled against a
        // released player.
        if (timer != null) {
            timer.cancel();
        }
        // mp is null when MediaPlayer.create failed in onStart. In that case there is nothing to
        // release.
        if (mp != null) {
            MPPlayerStopped = true;
            mp.release();
        }
        // Hides the play frame, animation, seek bar and time text. viewSeekBarLayout is not
        // changed here.
        borderLayout.setVisibility(View.GONE);
        playButtonAnimation.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        timeLeftText.setVisibility(View.GONE);


    }
    /**
     * Built fresh on each trip to DownloadActivity and carries only the sura index under "vsura".
     */
    public Bundle downloadExtras;


    public void viewplay(View view) {
        // storagePermitted is read only in onCreate, so a storage flag written to "permissionSP"
        // later is not seen until the activity is created again. Without it, the user always goes to
        // DownloadActivity with the sura index under "vsura".
        if(storagePermitted){
            // audioFile is the current sura's recitation under external storage. When it is missing,
            // a toast is shown and DownloadActivity opens for the same index.
            // MediaPlayer.create gives null for a file that exists but cannot be opened, such as a
            // partial download: that is handled as a missing file.
            if (audioFile.exists() && mp != null) {
                // Clearing the flag enables the Timer ticks and the progressUpdater chain posted
                // at the end of this method.
                MPPlayerStopped = false;
                // The seek bar range is the track length in milliseconds, so its progress lines up
                // with getCurrentPosition.
                seekBar.setMax(mp.getDuration());
                seekBar.setProgress(mp.getCurrentPosition());
                duration=mp.getDuration();


                // Ticks once a second on the Timer's own thread. Each call to viewplay replaces the
                // previous Timer, and each tick checks MPPlayerStopped before touching mp.
                if (timer != null) {
                    timer.cancel();
                }
                // The first tick runs immediately (delay 0) and then every 1000 ms on the Timer's
                // background thread.
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Locks on the activity, the same monitor releasePlayer holds. A tick
                        // therefore never runs between the release and the flag check.
                        synchronized (ViewActivity.this) {
                            if (!MPPlayerStopped) {
                                seekBar.setProgress(mp.getCurrentPosition());
                            }
                        }
                    }
                }, 0, 1000);


                playButtonAnimation.setVisibility(View.VISIBLE);

                borderLayout.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                timeLeftText.setVisibility(View.VISIBLE);

                // vplaySura toggles the player, so tapping while the track is playing pauses it,
                // and tapping again resumes it.
                vplaySura(playButtonAnimation);


            } else {
                Intent i = new Intent(this, DownloadActivity.class);
                downloadExtras = new Bundle();
                downloadExtras.putInt("vsura", recentSura);
                i.putExtras(downloadExtras);
                Toast.makeText(this, SuraInfo2.getSuraName(this,recentSura) + " " + "\u0635\u0648\u062a\u064a \u062a\u0644\u0627\u0648\u062a \u0648\u062c\u0648\u062f \u0646\u0644\u0631\u064a\u060c \u0644\u0637\u0641\u0627\u064b \u0689\u0627\u0646\u0644\u0648\u0689 \u06cc\u06cc \u06a9\u0693\u064a", Toast.LENGTH_SHORT).show();
                startActivity(i);
            }
            // progressUpdater first runs 100 ms later. It does nothing and does not repost while
            // MPPlayerStopped is true.
            handler.postDelayed(progressUpdater, 100);
        }else{
            // Without storage permission, DownloadActivity opens with the index and no toast is
            // shown.
            Intent i = new Intent(this, DownloadActivity.class);
            downloadExtras=new Bundle();
            downloadExtras.putInt("vsura",recentSura);
            i.putExtras(downloadExtras);
            startActivity(i);
        }


    }

    /**
     * Toggles between play and pause. mp must be non-null here; the callers are viewplay after its
     * null check and progressUpdater while playback is tracked.
     */
    public void vplaySura(View v) {


        // Starting shows the whole player, viewSeekBarLayout included, and refreshes the seek bar
        // range and position before start.
        if (!mp.isPlaying()) {
            viewSeekBarLayout.setVisibility(View.VISIBLE);
            timeLeftText.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            borderLayout.setVisibility(View.VISIBLE);
            playButtonAnimation.setVisibility(View.VISIBLE);
            duration = mp.getDuration();
            seekBar.setMax(duration);
            seekBar.setClickable(false);
            // Taken before start, so after a pause the seek bar resumes from the paused position,
            // not from 0.
            currentPosition = mp.getCurrentPosition();
            seekBar.setProgress(currentPosition);
            // wasPaused tells a user pause apart from the end of the track. progressUpdater treats
            // "not playing and not wasPaused" as finished playback, so this flag must be cleared
            // before start and set on every pause.
            wasPaused = false;
            mp.start();
        } else {
            // Pausing leaves the controls visible. Only the icon changes below.
            mp.pause();
            wasPaused = true;
        }
        // The icon is chosen by asking the player again after the toggle. While it is playing, a
        // pause icon is shown; otherwise a play icon is shown, each in the day or night variant.
        if (mp.isPlaying()) {
            if(darkMode){
                playButtonAnimation.setAnimation(R.raw.only_pause_btn_night);
            }else {
                playButtonAnimation.setAnimation(R.raw.only_pause_btn_day);
            }
        }else{
            if(darkMode){
                playButtonAnimation.setAnimation(R.raw.only_play_btn_night);
            }else {
                playButtonAnimation.setAnimation(R.raw.only_play_btn_day);
            }
        }
        playButtonAnimation.playAnimation();
        // Seeking only when fromUser is true matters because the Timer and progressUpdater call
        // setProgress on every tick. Seeking on those calls would pull the player back to the
        // position it just reported. The listener is set again on each toggle;
        // setOnSeekBarChangeListener replaces the previous one rather than adding another.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mp.seekTo(progress);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Runs on handler every 100 ms while MPPlayerStopped is false. It updates the seek bar and
     * time text, and handles the end of the track.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (!MPPlayerStopped) {

                currentPosition = mp.getCurrentPosition();
                seekBar.setProgress(currentPosition);
                // For example, duration 185000 and position 60000 leave 125000 ms. toMinutes gives
                // 2, and 125 seconds minus 120 gives 5, so the text reads "2 min, 5 sec".
                timeRemaining = duration - currentPosition;
                timeLeftText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining), TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
                // The typeface is set again on every run, although its value never changes after
                // onCreate.
                timeLeftText.setTypeface(arabicTypeface);

                // playback finished: loop it or hide the player
                if ((!mp.isPlaying() && !wasPaused) || duration == currentPosition) {
                    if(loopMedia) {
                        vplaySura(playButton);
                    }else{
                        // Without looping, the player is hidden and paused. wasPaused is set so
                        // that later runs stop matching the end condition while the chain keeps
                        // polling.
                        viewSeekBarLayout.setVisibility(View.INVISIBLE);
                        timeLeftText.setVisibility(View.INVISIBLE);
                        seekBar.setVisibility(View.INVISIBLE);
                        borderLayout.setVisibility(View.INVISIBLE);
                        playButtonAnimation.setVisibility(View.INVISIBLE);
                        mp.pause();
                        wasPaused=true;

                    }

                }
                // Reposting happens only inside the flag check, so releasePlayer or onStop ends
                // the chain at the next run.
                handler.postDelayed(this, 100);
            }
        }
    };
}
