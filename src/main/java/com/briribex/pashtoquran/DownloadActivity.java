/*
 * Lists the suras, marking each row as playable or downloadable by whether its mp3 exists under
 * pashtoQuran on external storage, and either opens the player or offers a download when a row is
 * tapped. A tap checks a stored storage-permission flag, the downloading flag and the active
 * network before the download popup appears. startDownload configures the downloader, keys one
 * request by an MD5-derived id in the shared queue and submits it. Progress is drawn inline, and
 * DownloadProgressListener reports the end through this activity's public fields. Pause, minimize,
 * the leave-page panel and back all act on the downloading, paused and downloadId fields set
 * there.
 */
package com.briribex.pashtoquran;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import downloader.CleanupTask;
import downloader.DownloadRequest;
import downloader.DownloadRequestBuilder;
import downloader.DownloadRequestQueue;
import downloader.DownloadRunnable;
import downloader.Downloader;
import downloader.DownloaderConfig;
import downloader.ExecutorHolder;
import downloader.HttpClient;
import downloader.OnCancelListener;
import downloader.OnPauseListener;
import downloader.OnProgressListener;
import downloader.OnStartOrResumeListener;
import downloader.PartialFileStore;
import downloader.Status;

import app.ui.ConfirmDownloadListener;
import app.ui.CancelDownloadListener;
import app.ui.InterstitialLoadListener;
import app.ui.SuraInfo2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields are public because other classes drive this screen through them: DownloadProgressListener
 * clears downloading, edits downloadPrefs, shows completeAnimation and hides the panels through
 * setDownloadViewsVisible. Every view field is null until onCreate has looked it up, so no other
 * method may run before onCreate.
 */
public class DownloadActivity extends AppCompatActivity {

    public ActionBar actionBar;
    public ListView suraListView;
    public SimpleAdapter suraListAdapter;
    public InterstitialAd interstitialAd;
    public SuraInfo2 suraInfo;
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    public PopupWindow popupWindow;
    /**
     * permissionPrefs and storagePrefs both open the private preferences file "permissionSP", one
     * through the application context. The "storagePermission" flag written through
     * permissionPrefs in onRequestPermissionsResult is therefore the one the row click reads
     * through storagePrefs. downloadPrefs holds one "downloadCompleted" + index flag per finished
     * sura.
     */
    public SharedPreferences downloadPrefs, storagePrefs, permissionPrefs;
    public File suraFile;
    /**
     * Position of the last tapped row, 0 to 113. startDownload reads it for the size and the
     * displayed name, and DownloadProgressListener copies it when it is built.
     */
    public int suraIndex;
    /**
     * The two bundles, one per extra, are both merged into the player intent. Being fields, they
     * are reused on every tap, and each tap overwrites the same keys.
     */
    public Bundle playerExtras = new Bundle();
    public Bundle suraExtras = new Bundle();
    /**
     * Byte size from getSuraSize for the current sura. The popup text and the starting progress
     * text use it, and onProgress falls back to it when the server reports no total.
     */
    public long suraSize;
    /**
     * Name of the sura last passed to startDownload. The busy toast on a row tap and the minimize
     * toast both show it, so it still names the running download after other rows have been
     * tapped.
     */
    public String currentSuraName;
    public boolean darkMode;
    /**
     * True from startDownload until the download completes, fails, is minimized or the page is
     * left. While it is true, taps on missing suras only show a toast, and the back key toggles
     * the leave-page panel instead of leaving.
     */
    public Boolean downloading = false;
    /**
     * Read again from storagePrefs on every tap, so a grant stored by onRequestPermissionsResult
     * takes effect on the next tap without recreating the activity.
     */
    public boolean storagePermitted;

    public TextView progressText, progressSizeText, progressPercentText, leavePageText;
    public Button cancelLeaveButton, okButton;

    public RelativeLayout progressLayout, cancelLayout, backContainer, bottomLayout, bottomContainer;

    public LottieAnimationView progressAnimation, completeAnimation, pauseAnimation;

    public ImageView minimizeButton;

    /**
     * Id of the request last submitted by startDownload. The pause button uses it to find that
     * request in DownloadRequestQueue.currentRequests.
     */
    public int downloadId;

    /**
     * Indices 0 and 1 serve the light theme and indices 2 and 3 the dark theme. Even indices hold
     * the play icon shown when the file exists, odd ones the download icon.
     */
    public int[] statusIcons = new int[]{R.drawable.ic_svg_play_btn, R.drawable.ic_svg_download_btn,
            R.drawable.ic_svg_play_btn_night, R.drawable.ic_svg_download_btn_night};

    public Window window;

    /**
     * Toggle state of the pause button. startDownload resets it to false and swaps the button back
     * to its pause animation, so each new download starts unpaused.
     */
    public boolean paused = false;
    /**
     * True between onPause and onResume, false while the activity is in the foreground.
     */
    public boolean inBackground;
    /**
     * The sura index sent as extra "vsura" (ViewActivity, for a missing recitation). onCreate
     * shows its toast only for a value from 0 to 149; without the extra the default 200 skips it.
     */
    public int missingSuraIndex = 200;

    /**
     * Builds everything the other methods rely on: view lookups, preferences, the ad, the sura
     * list, the click handler and the theme. The theme block runs last and uses view fields looked
     * up earlier, so any new view it styles must be found before that block.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        permissionPrefs = getSharedPreferences("permissionSP", Context.MODE_PRIVATE);
        progressLayout = findViewById(R.id.download_progress_layout);
        bottomLayout = findViewById(R.id.downloadbotoomlayout);
        cancelLayout = findViewById(R.id.cancelDownload);
        progressText = findViewById(R.id.progressBarTX);
        progressSizeText = findViewById(R.id.progressBarTX2);
        progressPercentText = findViewById(R.id.progressBarTX3);
        progressAnimation = findViewById(R.id.download_progressbar);
        minimizeButton = findViewById(R.id.minimize_download);
        TextView downloadTextView = findViewById(R.id.downloadTextView);
        pauseAnimation = findViewById(R.id.downloadPauseBtn);
        completeAnimation = findViewById(R.id.downloadLottie);
        // The completion animation starts hidden; DownloadProgressListener makes it visible and
        // plays it when a download finishes.
        completeAnimation.setVisibility(View.INVISIBLE);
        window = super.getWindow();
        int currentOrientation = this.getResources().getConfiguration().orientation;
        // Starts idle, so back leaves the page and taps on missing suras go on to the network
        // check and the popup.
        downloading = false;
        okButton = findViewById(R.id.okay_leave_page);
        cancelLeaveButton = findViewById(R.id.no_leave_page);
        leavePageText = findViewById(R.id.text_leave_page);
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_ad));

        suraInfo = new SuraInfo2();
        // The interstitial object is always created, but it is loaded only when
        // SuraInfo2.isAdsEnabled returns true. InterstitialLoadListener receives this activity.
        if (suraInfo.isAdsEnabled(this)) {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(new InterstitialLoadListener(this)).build());
        }

        // The activity's theme must supply an action bar, because the result is used below and in
        // the theme block without a null check.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        backContainer = findViewById(R.id.downloadBackCont);
        // bottomContainer is looked up with the same id as bottomLayout, so both fields refer to
        // one view. The theme block sets its background, and setDownloadViewsVisible sets its
        // visibility through bottomLayout.
        bottomContainer = findViewById(R.id.downloadbotoomlayout);
        TextView downloadTextView2 = findViewById(R.id.downloadTitle);
        TextView downloadTextView3 = findViewById(R.id.downloadDescription);
        downloadPrefs = getSharedPreferences("downloadSpName", MODE_PRIVATE);
        // The theme flag comes from the "theme_type" preferences, defaults to light when the key
        // is absent, and is read only here. A theme change made elsewhere appears only after this
        // activity is created again.
        darkMode = this.getApplicationContext().getSharedPreferences("theme_type", Context.MODE_PRIVATE)
                .getBoolean("dark_mode", false);
        // Same file as permissionPrefs; see the field comment for how the two are shared.
        storagePrefs = this.getApplicationContext().getSharedPreferences("permissionSP", MODE_PRIVATE);
        // Hides the progress, bottom and cancel panels until a download starts.
        setDownloadViewsVisible(0);
        // For example, a "vsura" of 5 passes the range check below and shows a long toast naming
        // SuraInfo2.getSuraName(this, 5). The default 200, or a value of -1, shows nothing.
        missingSuraIndex = getIntent().getIntExtra("vsura", missingSuraIndex);
        if (missingSuraIndex >= 0 && missingSuraIndex < 150) {
            Toast.makeText(this, "\u062f " + SuraInfo2.getSuraName(this, missingSuraIndex) +
                    " \u0646\u0647 \u062f\u064a \u0689\u0627\u0646\u0644\u0648\u0689 \u0633\u0648\u064a\u060c \u0645\u0647\u0631\u0628\u0627\u0646\u064a \u0648\u06a9\u0693\u064a \u062f\u0644\u062a\u0647 \u064a\u064a \u0689\u0627\u0646\u0644\u0648\u0689 \u06a9\u0693\u064a.", Toast.LENGTH_LONG).show();
        }
        // One row map per sura, indices 0 to 113. The same index selects the file S<i>.mp3 and the
        // name, and it later comes back as the click position, so row order must stay equal to
        // sura index.
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        for (int i = 0; i < 114; i++) {
            // Built by string concatenation, yet it resolves to the same path as the File(parent,
            // child) form used on tap and the dirPath plus fileName used by startDownload:
            // <external storage>/pashtoQuran/S<i>.mp3.
            File file = new File(Environment.getExternalStorageDirectory() +
                    "/pashtoQuran/S" + i + ".mp3");
            HashMap<String, String> surah = new HashMap<>();
            surah.put("ListTitle", SuraInfo2.getSuraName(this, i));
            // The file is checked here only when the list is built. A sura downloaded while the
            // page is open keeps its download icon and description until the activity is created
            // again. A tap on that row still opens the player, because the click tests the file
            // again.
            if (file.exists()) {
                surah.put("ListDescription", "\u0633\u0648\u0631\u062a \u0689\u0627\u0646\u0644\u0648\u0689 \u0633\u0648\u064a \u062f\u064a");
                if (darkMode) {
                    // Icon ids are stored as strings. For a string bound to an ImageView,
                    // SimpleAdapter parses the text as a resource id.
                    surah.put("ListImages", Integer.toString(statusIcons[2]));
                } else {
                    surah.put("ListImages", Integer.toString(statusIcons[0]));
                }
            } else {
                surah.put("ListDescription", "\u0633\u0648\u0631\u062a \u0689\u0627\u0646\u0644\u0648\u0689 \u0633\u0648\u064a \u0646\u062f\u064a");
                if (darkMode) {
                    surah.put("ListImages", Integer.toString(statusIcons[3]));
                } else {
                    surah.put("ListImages", Integer.toString(statusIcons[1]));
                }
            }
            items.add(surah);
        }
        // keys and resourceIds are paired by position: ListImages goes to listview_images,
        // ListTitle to downloadTitle and ListDescription to downloadDescription.
        String[] keys = {"ListImages", "ListTitle", "ListDescription"};
        int[] resourceIds = {R.id.listview_images, R.id.downloadTitle, R.id.downloadDescription};
        // Both row layouts must contain all three ids; only the layout file differs between the
        // themes.
        if (darkMode) {
            suraListAdapter = new SimpleAdapter(this.getBaseContext(), items,
                    R.layout.downloaditem_night, keys, resourceIds);
        } else {
            suraListAdapter = new SimpleAdapter(this.getBaseContext(), items,
                    R.layout.downloaditem, keys, resourceIds);
        }
        suraListView = findViewById(R.id.list_view);
        suraListView.setAdapter(suraListAdapter);
        // The tapped position becomes suraIndex, and the checks run in this order: stored
        // permission flag, existing file (play), running download (toast), network (popup or
        // dialog). A missing permission only explains the need and can request it, so after
        // granting the user must tap the row again.
        suraListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                suraIndex = position;
                boolean completed = downloadPrefs.getBoolean("downloadCompleted" + suraIndex,
                        false);
                // Read on each tap rather than cached, so the value written by
                // onRequestPermissionsResult is seen on the next tap.
                storagePermitted = storagePrefs.getBoolean("storagePermission",
                        false);
                AlertDialog.Builder alertDialogBuilder;
                if (storagePermitted) {
                    // Same path as the list's check and as the target that startDownload writes
                    // to, so a finished download makes this test true.
                    suraFile = new File(Environment.getExternalStorageDirectory(), "pashtoQuran/S" +
                            position + ".mp3");
                    if (suraFile.exists()) {
                        // For an existing file, AudioPlayer990 is opened with the int extra
                        // "suraCode" and the string extra "suraName", both taken from the tapped
                        // position.
                        Intent suraPlayIntent = new Intent(DownloadActivity.this, AudioPlayer990.class);
                        playerExtras.putInt("suraCode", position);
                        suraExtras.putString("suraName", SuraInfo2.getSuraName(DownloadActivity.this,
                                suraIndex));
                        suraPlayIntent.putExtras(playerExtras);
                        suraPlayIntent.putExtras(suraExtras);
                        startActivity(suraPlayIntent);
                    } else {
                        // Only one download at a time starts from this screen. While downloading
                        // is true, any tap on a missing sura shows a toast with currentSuraName
                        // and queues nothing.
                        if (downloading) {
                            Toast.makeText(DownloadActivity.this, "\u062f " + currentSuraName +
                                    " \u0689\u0627\u0646\u0644\u0648\u062f \u0634\u0631\u0648\u0639 \u062f\u064a\u060c \u0645\u0647\u0631\u0628\u0627\u0646\u064a \u0635\u0628\u0631 \u0648\u06a9\u0693\u06cc \u062a\u0631\u0685\u0648 \u0689\u0627\u0646\u0644\u0648\u062f \u064a\u064a \u062a\u06a9\u0645\u06cc\u0644 \u0633\u064a.", Toast.LENGTH_LONG).show();
                        } else {
                            // getActiveNetworkInfo returns null when no network is active, which
                            // is why the null check comes before isConnected.
                            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                            if (networkInfo != null && networkInfo.isConnected()) {
                                View customView;
                                if (darkMode) {
                                    customView = getLayoutInflater().inflate(R.layout.select_download_night, null);
                                } else {
                                    customView = getLayoutInflater().inflate(R.layout.select_download, null);
                                }
                                // The popup wraps its content and is created focusable (last
                                // argument true). Its theme layout was chosen just above.
                                popupWindow = new PopupWindow(customView, LayoutParams.WRAP_CONTENT,
                                        LayoutParams.WRAP_CONTENT, true);
                                popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                                popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
                                LinearLayout parentLayout =
                                        customView.findViewById(R.id.popuplayout);
                                RelativeLayout buttonOne =
                                        customView.findViewById(R.id.download1);
                                RelativeLayout buttonTwo =
                                        customView.findViewById(R.id.download2);
                                TextView popupSuraNameText = customView.findViewById(R.id.popUpSURAname);
                                TextView suraSizeText = customView.findViewById(R.id.popUpSIZEname);
                                // The name and size shown in the popup both come from suraIndex,
                                // which was just set to the tapped position.
                                popupSuraNameText.setText(SuraInfo2.getSuraName(DownloadActivity.this,
                                        suraIndex));
                                suraSize = getSuraSize(suraIndex);
                                // Sizes under 1 MiB, except 0, are shown in KB, and the rest in
                                // whole MB, both by integer division. Sura 0 has 538461 bytes:
                                // 538461 / 1048576 = 0, so it shows 538461 / 1024 = 525 KB. Sura 1
                                // has 64880359 bytes and shows 61 MB. A size of 0 takes the MB
                                // branch and shows 0 MB.
                                if (suraSize / 1048576 < 1 && suraSize != 0) {
                                    suraSizeText.setText("د سورت حجم " + suraSize / 1024 + " KB");
                                } else {
                                    suraSizeText.setText("د سورت حجم " + suraSize / 1048576 + " MB");
                                }
                                // The confirm and cancel handlers receive this activity. suraIndex
                                // and suraSize are already set for the tapped row by the time they
                                // are attached.
                                buttonOne.setOnClickListener(
                                        new ConfirmDownloadListener(DownloadActivity.this)
                                );
                                buttonTwo.setOnClickListener(
                                        new CancelDownloadListener(DownloadActivity.this)
                                );
                            } else {
                                // With no connection, a dialog names the sura and its only button
                                // just dismisses it. Nothing is queued, and downloading stays
                                // false.
                                alertDialogBuilder = new AlertDialog.Builder(DownloadActivity.this)
                                        .setTitle("\u0627\u0646\u067c\u0631\u0646\u06cc\u067c \u062a\u0647 \u0644\u0627\u0633 \u0631\u0633\u064a \u0646\u0633\u062a\u0647")
                                        .setMessage("\u0644\u0637\u0641\u0627\u064b \u0627\u0646\u067c\u0631\u0646\u06cc\u067c \u0631\u0648\u069a\u0627\u0646\u0647 \u06a9\u0693\u064a\u060c \u062a\u0631\u0685\u0648 " +
                                                SuraInfo2.getSuraName(DownloadActivity.this, suraIndex) +
                                                " \u0633\u062a\u0627\u0633\u0648 \u0644\u067e\u0627\u0631\u0647 \u0689\u0627\u0646\u0644\u0648\u062f \u06a9\u0693\u0648...");
                                // An empty handler: the dialog closes when the button is pressed,
                                // and nothing else happens.
                                alertDialogBuilder.setPositiveButton("\u0633\u0645\u062f\u0647", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                alertDialogBuilder.show();
                            }
                        }
                    }
                } else {
                    // With no stored storage permission, a dialog explains the need. The positive
                    // button only dismisses it. The negative button asks for
                    // WRITE_EXTERNAL_STORAGE with request code 1, the code
                    // onRequestPermissionsResult handles.
                    alertDialogBuilder = new AlertDialog.Builder(DownloadActivity.this)
                            .setTitle("\u067e\u069a\u062a\u0648 \u0642\u0631\u0627\u0646 \u062d\u0627\u0641\u0638\u0647 \u062a\u0647 \u0644\u0627\u0633 \u0631\u0633\u06cc \u0646\u0647 \u0644\u0631\u064a!")
                            .setMessage("\u067e\u069a\u062a\u0648 \u0642\u0631\u0627\u0646 \u0646\u0633\u064a \u06a9\u0648\u0644\u0627\u064a\u060c \u0686\u06cc \u0635\u0648\u062a\u064a \u062a\u0644\u0627\u0648\u062a \u0689\u0627\u0646\u0644\u0648\u0689 \u06a9\u0693\u064a\u060c \u0681\u06a9\u0647 \u062f \u0645\u0628\u0627\u06cc\u0644 \u062d\u0627\u0641\u0638\u064a \u062a\u0647 \u0644\u0627\u0633 \u0631\u0633\u064a \u0646\u0633\u062a\u0647\u060c \u0644\u0637\u0641\u0627\u064b \u067e\u069a\u062a\u0648 \u0642\u0631\u0627\u0646 \u062a\u0647 \u0627\u062c\u0627\u0632\u0647 \u0648\u0631\u06a9\u0693\u064a.");
                    alertDialogBuilder.setPositiveButton("\u0646\u0647 \u063a\u0648\u0627\u0693\u0648 \u0627\u062c\u0627\u0632\u0647 \u0648\u0631\u06a9\u0693\u0645", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialogBuilder.setNegativeButton("\u063a\u0648\u0627\u0693\u0645 \u0627\u062c\u0627\u0632\u0647 \u0648\u0631\u06a9\u0693\u0645", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request code 1 here must match the check in
                            // onRequestPermissionsResult, or the answer is never stored.
                            ActivityCompat.requestPermissions(DownloadActivity.this, new String[]
                                    {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    });
                    alertDialogBuilder.show();
                }
            }
        });
        // The theme is applied after the list exists, because the dark branch sets the list's
        // divider. Each branch gives the bars, progress texts, leave-page texts, animations and
        // action bar matching colors and resources.
        if (darkMode) {
            window.setNavigationBarColor(ContextCompat.getColor(this,
                    R.color.darkNavigation));
            // Only the progress animation's resource is chosen here; onProgress later moves its
            // progress value.
            progressAnimation.setAnimation(R.raw.lottie_progress_night);
            progressText.setTextColor(getResources().getColor(R.color.white));
            progressSizeText.setTextColor(getResources().getColor(R.color.white));
            progressPercentText.setTextColor(getResources().getColor(R.color.white));
            bottomContainer.setBackgroundResource(R.drawable.home_selected_background_night_mode);
            minimizeButton.setBackgroundResource(R.drawable.cancel_btn_night);
            // The pause button also receives its theme animation in startDownload and on each
            // pause toggle, so all three places must use the same resources.
            pauseAnimation.setAnimation(R.raw.only_pause_btn_night);
            cancelLeaveButton.setTextColor(getResources().getColor(R.color.black));
            okButton.setTextColor(getResources().getColor(R.color.white));
            leavePageText.setTextColor(getResources().getColor(R.color.view_night_yellow));
            backContainer.setBackgroundResource(R.color.nightMode_background);
            // A one-pixel gray divider is set only in the dark theme; the light theme keeps the
            // list's default divider.
            suraListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
            suraListView.setDividerHeight(1);
            window.setStatusBarColor(Color.BLACK);
            completeAnimation.setAnimation(R.raw.complete_night);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            // Html.fromHtml turns the font tag into a colored span, which setTitle keeps because
            // it takes a CharSequence.
            actionBar.setTitle(Html.fromHtml("<font color = '#FFFFFF'>Quran Download</font>"));
            // The back drawable is tinted with SRC_ATOP, so its opaque pixels take the theme's
            // text color and transparent ones stay clear.
            Drawable backArrow = getResources().getDrawable(R.drawable.back);
            int color = getResources().getColor(R.color.white);
            backArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backArrow);
        } else {
            // The light branch mirrors the dark one, with white or gray bars and black texts.
            window.setNavigationBarColor(ContextCompat.getColor(this,
                    R.color.whiteNavigation));
            backContainer.setBackgroundColor(Color.WHITE);
            window.setStatusBarColor(Color.GRAY);
            progressAnimation.setAnimation(R.raw.lottie_progress_day);
            progressText.setTextColor(getResources().getColor(R.color.black));
            progressSizeText.setTextColor(getResources().getColor(R.color.black));
            progressPercentText.setTextColor(getResources().getColor(R.color.black));
            bottomContainer.setBackgroundResource(R.drawable.download_container_day);
            minimizeButton.setBackgroundResource(R.drawable.cancel_btn_day);
            completeAnimation.setAnimation(R.raw.complete_day);
            pauseAnimation.setAnimation(R.raw.only_pause_btn_day);
            cancelLeaveButton.setTextColor(getResources().getColor(R.color.black));
            okButton.setTextColor(getResources().getColor(R.color.black));
            leavePageText.setTextColor(getResources().getColor(R.color.red));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            actionBar.setTitle(Html.fromHtml("<font color = '#000000'>Quran Download</font>"));
            Drawable backArrow = getResources().getDrawable(R.drawable.back);
            int color = getResources().getColor(R.color.black);
            backArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backArrow);
        }
    }

    /**
     * Starts downloading one sura into the pashtoQuran folder on external storage. useDropbox
     * chooses which link array is used. suraCode selects both the link and the file name, while the size
     * and displayed name come from the suraIndex field, so callers must pass suraCode equal to
     * suraIndex. The downloading flag is raised here and cleared in leavingPage or when the download
     * completes or fails.
     */
    public void startDownload(final boolean useDropbox, int suraCode) {

        // The global downloader settings are written into the DownloaderConfig singleton on every
        // call, before any request is built, so the client and PartialFileStore come from the
        // latest call.
        HttpClient httpClient = new HttpClient();
        Context applicationContext = getApplicationContext();
        DownloaderConfig config = DownloaderConfig.INSTANCE;
        config.connectTimeout = 20000;
        config.readTimeout = 20000;
        config.userAgent = "PRDownloader";
        config.httpClient = httpClient;
        config.partialFileStore = new PartialFileStore(applicationContext);
        // A CleanupTask is queued on the background executor before this request is submitted.
        ExecutorHolder.getInstance().executors.forBackgroundTasks.execute(new CleanupTask(30));
        DownloadRequestQueue.getInstance();

        // This unboxes the Integer from getSuraSize. An index outside 0 to 113 throws here, before
        // any panel is shown.
        suraSize = getSuraSize(suraIndex);

        downloading = true;
        currentSuraName = SuraInfo2.getSuraName(this, suraIndex);
        // A minimize lets another download start, so each one begins unpaused.
        paused = false;
        // The pause button is reset to its pause animation, because a previous download may have
        // left it showing play.
        if (darkMode) {
            pauseAnimation.setAnimation(R.raw.only_pause_btn_night);
        } else {
            pauseAnimation.setAnimation(R.raw.only_pause_btn_day);
        }

        // Both link tables are indexed by suraCode, so entry k is fetched into S<k>.mp3. An index
        // outside the table throws ArrayIndexOutOfBoundsException.
        final String[] dropboxLinks = new String[]{"https://www.dropbox.com/s/ylevjne919c1dl1/s1.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/yfnwenewhgaxvrc/s2.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/2lrk2m7munw81hn/s3.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/kwsob85y3fxv0b0/s4.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/s8v9lg24hmav59n/s5.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/75772f29axnf3v4/s6.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/1kxv667lykspakk/s7.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/qtoo03xp7xjb0u4/s8.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/vtflnr5b6lxyotf/s9.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/8rodxkbup6qaz5o/s10.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/345tf7pyr0oaxcj/s11.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/elovss1cwxgzbb3/s12.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/9cqxguikkmdzphl/s13.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/yhef4wvi954sqez/s14.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/tzcqyn95iyjv74y/s15.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/7sin7fcshympb9o/s16.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/aa8je700piah2ga/s17.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/1yjnfgmlpp02djd/s18.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/avorzvj3klzmwdc/s19.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/5ose373w4ruaz1r/s20.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/adit9uebnizbrs5/s21.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/spfwqymfmpewzlr/s22.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/8bxysbb3gqvemwg/s23.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/l6m1b0213wbpbra/s24.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/7duyu6nw8cniy1n/s25.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/1zn0y7st5o1nef5/s26.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/rd8335u1sjjte7v/s27.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/kpbzu4keskvlprn/s28.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/o2cihpfequ0z4eq/s29.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/d1r82qszscxu2aw/s30.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/4ux2b8m1v5fh448/s31.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/hoy5oo7xiujr7hv/s32.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/aqfb3dbrhgh3vg1/s33.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/xem1yseybrg7was/s34.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/2lseufy350jtlx7/s35.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/d877vcipkxh6oju/s36.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/j2hmjypsivq3k2z/s37.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/a5ryc8b6uyi3arb/s38.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/9ik0fnzbhff00x9/s39.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/bqfomtthljcqpkt/s40.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/lxrkeqsuv8woh8c/s41.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/au5h6ep3ymt96ka/s42.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/x403glukz60kqp5/s43.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/yd8segp75ty21s2/s44.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/a6r4zz5ryivis6f/s45.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/uywj3iou1rgvr39/s46.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/l64er30tn67hpal/s47.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/jk7qbquslhyjcxc/s48.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/m3kvwajtchjfqmr/s49.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/waxvw927afvh03l/s50.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/xnvq921yh4ujkl5/s51.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/1jl0ltyo9u97wa1/s52.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/61k7kjg7f0383tq/s53.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/rcn9w59dbgmims6/s54.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/3uq1692rt7gy270/s55.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/i0a945i21fgntzv/s56.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/oqrrqapgryn6a18/s57.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/ka1be3lvzmuxijl/s58.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/k5jx0pd1vj291ib/s59.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/8o2b3atl6848on5/s60.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/pme3kdz6xg51n19/s61.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/zperbh3awobcjn8/s62.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/behshh0x4r8scet/s63.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/82dg31qe080uz18/s64.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/pkeig42fmruh0ij/s65.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/xc06sj87swvr009/S66.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/0c0aucmbpk6arw8/s67.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/xyssqrn8frgehvz/s68.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/7m26kt9g4fa4780/S69.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/npsl3ge4tt0ixe6/S70.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/f846i3rnwtiq1an/S71.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/edmlkenexyf8py5/S72.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/1ip2y9jqieyqnif/S73.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/6377bbthsm28qd0/S74.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/ayde1iym5uvjueb/S75.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/gtdvla9ig67trza/S76.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/il1koll49yzn3dw/S77.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/pnbq6rrq9k69rij/S78.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/b0675dngy6z112t/S79.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/ohh3q79yggfxy64/S80.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/z0ooed7oj9n7ifi/S81.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/iezugd1qgne0uf3/S82.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/a5qvq4unsdmom0d/S83.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/s9hwu96uhoz2fci/S84.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/y4nelnypl9rbibk/S85.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/yynyly0v2ruyfqr/S86.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/7t6ujd3b8f97ib5/S87.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/8x1q33m2yjtiymq/S88.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/kh7m8uxnfs7h8zl/S89.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/a0ypmm8i3a2wtir/S90.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/b3fi5ynxrsrmsqb/S91.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/02g2j7aiw5s32xl/S92.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/9kc8j65ctjw4npe/S93.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/0i4it7hdjqrd5m0/S94.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/irq4n8421302we2/S95.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/5t8xo56i2gwx2rw/S96.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/qsay84zocyo2ys8/S97.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/jrmxrth2d0dt0q2/S98.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/cl66u1n48ygojmr/S99.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/ao3ujwh1w7shp3q/S100.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/az9qmlpx3sorqlk/S101.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/jlb2vft0zhnugl2/S102.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/1lg2oaljrv8c96z/S103.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/fijqktbah5i5wsr/S104.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/m9y42wf3z4v2j0z/S105.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/7ook1sd3jmhn84p/S106.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/t78mizq5u4p06o1/S107.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/o7hwbaehap1am6a/S108.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/12ce06rk1nmna5u/S109.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/84dno3cwhhdhfap/s110.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/nrbtp6b95qzg5lv/s111.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/9b0ajzdyvyi1oe2/s112.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/uc2xoyz5huqowa0/S113.lite.mp3?raw=1"
                , "https://www.dropbox.com/s/w7gm9bs7vus2j81/S114.lite.mp3?raw=1"
        };

        // Second link table with the same indexing. Which table is used depends only on
        // useDropbox.
        final String[] googleDriveLinks = new String[]{"https://drive.google.com/uc?id=13XdB329ZvfRxIX4aZhe6TVAmBNsxRqu-&export=download"
                , "https://drive.google.com/uc?id=13YPKfEdn73GGeg9tDsxOl3NVPfgCPR_5&export=download"
                , "https://drive.google.com/uc?id=13lKiWNtHlEvWXgzrD7SJqIDOFSPAEkQg&export=download"
                , "https://drive.google.com/uc?id=13rZbzHc5BEKKIchnc09Yr9i-eibDdIVw&export=download"
                , "https://drive.google.com/uc?id=13xCqiZnBMShbd_f62vAPMaYCuzBzdkA_&export=download"
                , "https://drive.google.com/uc?id=13y_eR5meUyujZtRPGBr74oHP59oDEJiF&export=download"
                , "https://drive.google.com/uc?id=13yuEi0mWSwO_khId-yH9ZEnV3ze1Y9sA&export=download"
                , "https://drive.google.com/uc?id=140krc1Tm0HevTgzoZbti3-JTvwwjINHB&export=download"
                , "https://drive.google.com/uc?id=1417-fvnADg1mKwWr9JNlaepySuWs-bid&export=download"
                , "https://drive.google.com/uc?id=15yn0wMBDQEze4TENp8TEPdjWLT4qOoN6&export=download"
                , "https://drive.google.com/uc?id=16oKztMPYrCKFAfvwQ6vmSdVlEZO3phGB&export=download"
                , "https://drive.google.com/uc?id=16r0aowDhFtE6kqyNg1btl5Q7gNzaXVYA&export=download"
                , "https://drive.google.com/uc?id=16sDopeYt9wzU5c0OzPs29EksIJsY19lb&export=download"
                , "https://drive.google.com/uc?id=16unAXuGL4OHm8xxiLNPL5dmWaaGEZCH7&export=download"
                , "https://drive.google.com/uc?id=171-onmiQ0o08dtuZCSBwcId6VAP7raBK&export=download"
                , "https://drive.google.com/uc?id=174uoZSJlC53BkH8v-n3lgCWj-_CmQ9kl&export=download"
                , "https://drive.google.com/uc?id=17M499WVdwFyb-evKLzczje1blvP73ZIV&export=download"
                , "https://drive.google.com/uc?id=17MzPxvb-osRIiBP-5GkB-CMWE_J7bQ6A&export=download"
                , "https://drive.google.com/uc?id=17QR-wyKjBr2KZdUrrMc5_L_7SLzCTyQe&export=download"
                , "https://drive.google.com/uc?id=17Qn4TCXqrArmgzLzzHtrVn94RhorTtk1&export=download"
                , "https://drive.google.com/uc?id=17RDAiTT39IJuEiRLm1a9hk6HMfwE4LaG&export=download"
                , "https://drive.google.com/uc?id=17WTCMNLWpkbpCzsv8CdPAp6I0mIUrFpS&export=download"
                , "https://drive.google.com/uc?id=160Afmybh4HizM61YalpS2LoEa5076Jpj&export=download"
                , "https://drive.google.com/uc?id=164Yr0zecO6OSgwXeDyowlnVGTw_uNHiX&export=download"
                , "https://drive.google.com/uc?id=166iVus6g9Lvsxf8Yn0NMOKdL0WjHVkZV&export=download"
                , "https://drive.google.com/uc?id=16Dv0Dv2tWFaKl-IAtQjqGWtOb_G6FvZk&export=download"
                , "https://drive.google.com/uc?id=16FRqKEgCZpOnDcBd4-USGsNlHKyQ0A9p&export=download"
                , "https://drive.google.com/uc?id=16Fo14mfwYxQ9vfQ2PSeKELNQ0WANnWqF&export=download"
                , "https://drive.google.com/uc?id=16LrVleHBHF7FrDsj6p9A5kuehILr220f&export=download"
                , "https://drive.google.com/uc?id=14T7ABfe0wetKfkTQ3EBnv9KaP4S2ynnL&export=download"
                , "https://drive.google.com/uc?id=14X4fkQTGS2gCSBCR21N-8B_6Y7KQR8Ye&export=download"
                , "https://drive.google.com/uc?id=14_H8iIiIwwnYuLJ16u-gpVoVxmFxau7r&export=download"
                , "https://drive.google.com/uc?id=14f3RTlG5f0s3McY7ngQAl8i-7UghNY77&export=download"
                , "https://drive.google.com/uc?id=14jmE6oOfW5shgNL37JvMYjHRLouv9we5&export=download"
                , "https://drive.google.com/uc?id=14kiSS5YlyNdxOsc23MQwBtNMjGI5faEa&export=download"
                , "https://drive.google.com/uc?id=14r8ykDusawtDp_NsgMKVF5VySCtbocFI&export=download"
                , "https://drive.google.com/uc?id=14rz9wxp56s4CesnDchZLj9oa6sRv96Yg&export=download"
                , "https://drive.google.com/uc?id=16SG7bAQrOFxoBYeMZp4M0XYXHL-q69Jx&export=download"
                , "https://drive.google.com/uc?id=14t1nwpr9n5eyBeoBv3PvDBBmZvk0yndp&export=download"
                , "https://drive.google.com/uc?id=14ycchNMvnvlqPsvrxHy_h4RrDz-3r9Ar&export=download"
                , "https://drive.google.com/uc?id=15CYHgdJvWD8fJijQN8_jmA-Yb_FHxtXd&export=download"
                , "https://drive.google.com/uc?id=15EZAtUhXUMDJyTrGWVZnaxS9_5yqM_Lx&export=download"
                , "https://drive.google.com/uc?id=15Ec6U8-uZ7iF9SSD1q3yyCqcGyBdzHAi&export=download"
                , "https://drive.google.com/uc?id=15K75mD7fzD6k96_7u_Jd4S_ZvY-iWcLG&export=download"
                , "https://drive.google.com/uc?id=16aWPkvNLa2Se22NVhxz5rMTmZrb2TtYB&export=download"
                , "https://drive.google.com/uc?id=15UiEsTctnifY363QdzD0cosib-CONy7N&export=download"
                , "https://drive.google.com/uc?id=15WNaoEBfz5iU6sWwJkVx_c6VheVXSvM6&export=download"
                , "https://drive.google.com/uc?id=15c9t8D11GAQYQvwAgU7E0RvDmFKPa9uA&export=download"
                , "https://drive.google.com/uc?id=15h40ZIdpoD2Pprw_SXCntl9dqp17j5Jn&export=download"
                , "https://drive.google.com/uc?id=12uZNLDf48jbE7XwFcfGaoubwYN7Dz9cL&export=download"
                , "https://drive.google.com/uc?id=12wY0qfub-_JmDvzTIOllJzegmbTcwcgb&export=download"
                , "https://drive.google.com/uc?id=12x9kEB4XXGE_bp8G4lqxLDE4zZQnKE0G&export=download"
                , "https://drive.google.com/uc?id=13523025XP87iO4MJCbaqkwnngjbXaRSK&export=download"
                , "https://drive.google.com/uc?id=138isE9L79lkcOG4YfbOhhqqijy9qhIB1&export=download"
                , "https://drive.google.com/uc?id=13HiRNoFOgJ4QSLFTdpQrKSUz7fJbTshZ&export=download"
                , "https://drive.google.com/uc?id=13JHQCDnt21aEgTrIAY-YGBVjzX0cjsbK&export=download"
                , "https://drive.google.com/uc?id=13KrCl169EDEJNzLdzvPzs3euemwWLcg3&export=download"
                , "https://drive.google.com/uc?id=123YK9O-QNquXr1HLfxMeavx7a5O741CW&export=download"
                , "https://drive.google.com/uc?id=17daMKnGGmmO0T8aG0fbJ73yMjWbkUfNA&export=download"
                , "https://drive.google.com/uc?id=12DvnmAarbVb8mfIKsIBQCcPc_EcmCmXh&export=download"
                , "https://drive.google.com/uc?id=12Fm2JTjTmsZkyEIvO3LMvFib9kd8U-Bt&export=download"
                , "https://drive.google.com/uc?id=12GZI0E6BgxnJzkybGhQaYK0A_jtjbFdc&export=download"
                , "https://drive.google.com/uc?id=12G_Y3YAl_RDrywUKFksJckEBHO35WX7_&export=download"
                , "https://drive.google.com/uc?id=12HXyYGfNIOG-AHZMcc9rk_6W9ZS_z_bJ&export=download"
                , "https://drive.google.com/uc?id=12KMSVQyWAOB1bSape7kdqc4XL_CbETgp&export=download"
                , "https://drive.google.com/uc?id=12Kyye75Miiso2VqVwRn0I0-vT1t8sd05&export=download"
                , "https://drive.google.com/uc?id=12MHpm5j6PtURV8_dlZQCWceuzl9faYS7&export=download"
                , "https://drive.google.com/uc?id=12PCw_xVieCpDZ8xVOmmyxt5voy9n4P8r&export=download"
                , "https://drive.google.com/uc?id=12T9gP4_tURq0v35CuJrOKeWNrobIbfSd&export=download"
                , "https://drive.google.com/uc?id=11dgOsIH4a5ZBFHiHqumxUkpYiKNH03_X&export=download"
                , "https://drive.google.com/uc?id=11ldujFmgw9w7CruTMP-L7awiRP7sJMUn&export=download"
                , "https://drive.google.com/uc?id=11llvc7sP1Y9AvWl8cxmMyiAoat8T4TKM&export=download"
                , "https://drive.google.com/uc?id=11pSQzJzg4-OqSPcuxHLdFzsyJ6R9e0WR&export=download"
                , "https://drive.google.com/uc?id=11qItug8tueEV-7FSvmaxmmFgQopoISHI&export=download"
                , "https://drive.google.com/uc?id=11tLXZxMOCh1LWmyqBkL7hORRpAk2mQIe&export=download"
                , "https://drive.google.com/uc?id=11uJpX3XbaSTXJYFHC_MJJtirkTlATy3S&export=download"
                , "https://drive.google.com/uc?id=11yn_cSs61zXjksy9fLTyMGzXEbyc2cwb&export=download"
                , "https://drive.google.com/uc?id=121LuLiwRAoa1uE_XeCjSHQtc81_sGYIF&export=download"
                , "https://drive.google.com/uc?id=122ApdL724mUFmvbj57iWs1a92gDlxJ9J&export=download"
                , "https://drive.google.com/uc?id=10zedamasJqEOz-7NU3vlZyV6h6leoPlP&export=download"
                , "https://drive.google.com/uc?id=11536dgdHoKuhqRy0kfqjkIZX8ozdKV_d&export=download"
                , "https://drive.google.com/uc?id=11AMgnIt7XJIw_u-9RDjNZfnLeDjWNj4H&export=download"
                , "https://drive.google.com/uc?id=11B1WHWJk_-laefR3b2wD0e4OlcJhF3jn&export=download"
                , "https://drive.google.com/uc?id=11IxterHOxtcMecG8jk_xDXuVYsQB86x8&export=download"
                , "https://drive.google.com/uc?id=11KJXHF9K7YG8q7InuZMgyfQG7qKZ555I&export=download"
                , "https://drive.google.com/uc?id=11TfyOL0Ihhvr58GjIfa7UC1M-6d-x9dn&export=download"
                , "https://drive.google.com/uc?id=11TxjdZ_PlpIohiHhbhCf8r05tVHrWeQE&export=download"
                , "https://drive.google.com/uc?id=11W5QpmTblhaGUHXokJWpMaM9n8mE_yQ3&export=download"
                , "https://drive.google.com/uc?id=11VbfOaRgSbi5NCtw2pxXP02nzwXdD3PP&export=download"
                , "https://drive.google.com/uc?id=1-f83D4UvsfpjfjvhekHGeaABu8hgLRyO&export=download"
                , "https://drive.google.com/uc?id=1-oKzq86lZh7yBPS_XbsCVVumPSZeOmeO&export=download"
                , "https://drive.google.com/uc?id=1-pDs5wvQcfSQ7yzq7rbSX4odpJzLGP7n&export=download"
                , "https://drive.google.com/uc?id=1-sshJ5VDJzDiaVZW2ZWPZCMjmlnZ3spe&export=download"
                , "https://drive.google.com/uc?id=1-uzO954TYLHCUrGEuEufJeg5CD886j4V&export=download"
                , "https://drive.google.com/uc?id=1-xRQ6nWyE4ipq5qvWZqv2enWQQTz50zN&export=download"
                , "https://drive.google.com/uc?id=104JoSOrwsKDqcBel-AYlYNmh2BDNLU0y&export=download"
                , "https://drive.google.com/uc?id=1053iRsAQQKa6pOQc_qoLQPR-N5iAIdWP&export=download"
                , "https://drive.google.com/uc?id=105T9J1ixWbjtYfYn9s8J4acFNd2BucMc&export=download"
                , "https://drive.google.com/uc?id=10AiXKnJiGWTeeXln-uyzdeCAOldpNm4i&export=download"
                , "https://drive.google.com/uc?id=1-TSR-9W5RQFEGCQgrHkbTY2WF5FGBgiM&export=download"
                , "https://drive.google.com/uc?id=1-vULR4FeODwu83OHLqOTDvIluUJe1Z7v&export=download"
                , "https://drive.google.com/uc?id=14sNz6Ce_KBpG7UgqYWSyxv5oSVrTxc3E&export=download"
                , "https://drive.google.com/uc?id=1nnsYE891sfLSXlUQyl3whZdpecKNL0VQ&export=download"
                , "https://drive.google.com/uc?id=1FHlCFPI1uukOOhdgeNKXWCGSGIafpquR&export=download"
                , "https://drive.google.com/uc?id=1Vofg8zpXP_2dGrnzwQ136mjsKm-g4CZR&export=download"
                , "https://drive.google.com/uc?id=1goOUp_RlLrY7sO5GA-RwyxP529Kp0P2b&export=download"
                , "https://drive.google.com/uc?id=1Aw9s3JlZzNXaFSnlkU_FPsrpNZmeZTad&export=download"
                , "https://drive.google.com/uc?id=1--ft70Eo_JNTRLoQ7fYHz6dE3sIXKhsM&export=download"
                , "https://drive.google.com/uc?id=1-8DVEx-fajrdIyxaKGOn0KsVnHyva4Od&export=download"
                , "https://drive.google.com/uc?id=1KFlgnP9V1ZSYAGOX2diU8OuKRxY81EY0&export=download"
                , "https://drive.google.com/uc?id=1Lb-XgMgHR3Y8Jx1xleZhe4whT_PRCAwT&export=download"
                , "https://drive.google.com/uc?id=1dnJ72Bh8XoKb2dNwtIVEosgp8mXIPTtw&export=download"
                , "https://drive.google.com/uc?id=1-ByC_Yehx5Jg7h-t_fqvaPET3pRMCSva&export=download"
                , "https://drive.google.com/uc?id=1-KFFIvWuyXa0zVvlV_0DNQdGswff_B1W"
        };

        String link;
        if (useDropbox) {
            link = dropboxLinks[suraCode];
        } else {
            link = googleDriveLinks[suraCode];
        }
        // The target matches the path the list and the row click test with exists(), which is how
        // a finished download turns into a playable row.
        String dirPath = Environment.getExternalStorageDirectory() + "/pashtoQuran/";
        String fileName = "S" + suraCode + ".mp3";

        // Shows the progress and bottom panels; any nonzero flag does this.
        setDownloadViewsVisible(1);

        // The progress text is named from suraIndex, not suraCode, like the size.
        progressText.setText("\u062f " + SuraInfo2.getSuraName(DownloadActivity.this, suraIndex) + " \u0635\u0648\u062a\u064a \u062a\u0644\u0627\u0648\u062a \u062f \u0689\u0627\u0646\u0644\u0648\u0689 \u067e\u0647 \u062d\u0627\u0644 \u06a9\u069a\u064a \u062f\u064a.! ");
        // The starting text uses the popup's KB/MB rule with 0 downloaded, so 538461 bytes shows
        // "0 KB/ 525 KB".
        if (suraSize / 1048576 < 1 && suraSize != 0) {
            progressSizeText.setText("0 KB/ " + (suraSize / 1024) + " KB");
        } else {
            progressSizeText.setText("0 MB/ " + suraSize / 1048576 + " MB");
        }
        progressPercentText.setText("0 %");
        // Making the bottom panel clickable lets it take the touches that land on it while it is
        // shown.
        bottomContainer.setClickable(true);
        // Resets the animation, which may still show the previous download's progress.
        progressAnimation.setProgress(0);
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(link, dirPath, fileName);
        DownloadRequest request = new DownloadRequest(requestBuilder);
        // The start, pause and cancel listeners override no methods. Only progress and the final
        // outcome change the screen.
        request.onStartOrResumeListener = new OnStartOrResumeListener() {};
        request.onPauseListener = new OnPauseListener() {};
        request.onCancelListener = new OnCancelListener() {};
        request.onProgressListener = new OnProgressListener() {
            @Override
            public void onProgress(long downloaded, long total) {
                // The server's total when it sends one, else the known size; same KB/MB rule as
                // the starting text.
                long size = total > 0 ? total : suraSize;
                // The percent is truncated by integer division. For 269230 of 538461 bytes,
                // 26923000 / 538461 = 49, shown as "49 %" and drawn as progress 0.49.
                long percent = downloaded * 100 / size;
                progressPercentText.setText(percent + " %");
                // Unlike the starting text, this test has no zero check. Sizes under 1 MiB use KB,
                // so the same example shows "262 KB/ 525 KB".
                if (size / 1048576 < 1) {
                    progressSizeText.setText(downloaded / 1024 + " KB/ " + size / 1024 + " KB");
                } else {
                    progressSizeText.setText(downloaded / 1048576 + " MB/ " + size / 1048576 + " MB");
                }
                progressAnimation.setProgress(percent / 100f);
            }
        };
        // The listener copies suraIndex now, so completion is recorded for this sura even if later
        // taps change the field.
        request.onDownloadListener = new DownloadProgressListener(DownloadActivity.this);
        // The download id is the hash code of the hex MD5 of url, directory and file name
        // The directory already ends with a slash, so the key has a doubled separator between
        // directory and file name. Changing the path, the separator or the order of the three
        // parts changes every id.
        String requestKey = request.url + File.separator + request.dirPath + File.separator + request.fileName;
        byte[] digest;
        try {
            // MD5 and UTF-8 are guaranteed on every Java platform; the two catches only wrap the
            // checked exceptions.
            digest = MessageDigest.getInstance("MD5").digest(requestKey.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Each of the 16 digest bytes becomes two lowercase hex characters, 32 in all.
        StringBuilder hexDigest = new StringBuilder(digest.length * 2);
        for (byte digestByte : digest) {
            // Masking turns the signed byte into 0 to 255: byte -1 becomes 255, written ff.
            int unsignedByte = digestByte & 0xff;
            // Values under 16 get a leading zero so that every byte takes two characters: 10 is
            // written 0a, not a.
            if (unsignedByte < 16) {
                hexDigest.append("0");
            }
            hexDigest.append(Integer.toHexString(unsignedByte));
        }
        // String.hashCode of the hex text gives the int id. The same url, directory and file name
        // always yield the same id, so a second request for that sura replaces the first one's
        // entry in the map.
        request.downloadId = hexDigest.toString().hashCode();
        DownloadRequestQueue requestQueue = DownloadRequestQueue.getInstance();
        // The id must be in request.downloadId before this put, because the map is keyed by it and
        // onClick later looks the request up with downloadId, which is set to the same value.
        requestQueue.currentRequests.put(request.downloadId, request);
        // The request is marked QUEUED and given the next number from the queue's sequence
        // generator before its DownloadRunnable is submitted, so it carries both when the runnable
        // starts.
        request.status = Status.QUEUED;
        request.sequenceNumber = requestQueue.sequenceGenerator.incrementAndGet();
        // The Future is kept on the request; a resume in onClick replaces it with a new
        // submission.
        request.future = ExecutorHolder.getInstance().executors.forDownloadTasks.submit(new DownloadRunnable(request));
        // Kept for onClick's pause and resume lookups.
        downloadId = request.downloadId;
    }

    /**
     * Every finish of this activity plays the slide animations, set right after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Handles the two buttons of the leave-page panel that onBackPressed shows during a download;
     * any other view is ignored.
     */
    public void leavingPage(View view) {
        switch (view.getId()) {
            case R.id.okay_leave_page:
                // Cancels through Downloader.cancelAll, then clears downloading before
                // onBackPressed. If the flag were still true, back would only swap the panels
                // instead of leaving.
                Downloader.cancelAll();
                downloading = false;
                onBackPressed();
                // Runs after onBackPressed, hiding all panels as the page goes away.
                setDownloadViewsVisible(0);
                break;
            case R.id.no_leave_page:
                // Staying swaps the leave prompt back to the progress panel. The download was
                // never touched, so it keeps running.
                cancelLayout.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * While a download runs, back never leaves: each press toggles between the progress panel and
     * the leave-page panel. Leaving then happens only through the panel's confirm button. With
     * nothing downloading, back behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (!downloading) {
            super.onBackPressed();
        } else {
            if (progressLayout.getVisibility() == View.VISIBLE) {
                cancelLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.INVISIBLE);
            } else {
                cancelLayout.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Click handler for the minimize and pause buttons; other ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.minimize_download:
                // Hides the panels and stops the download, so another sura can be downloaded.
                setDownloadViewsVisible(0);
                // The same cancel and flag reset as the leave-page confirm, but the activity stays
                // open and rows can start a new download.
                Downloader.cancelAll();
                downloading = false;
                Toast.makeText(this, "\u062f " + currentSuraName +
                        " \u0689\u0627\u0646\u0644\u0648\u0689 \u0628\u0646\u062f \u0633\u0648", Toast.LENGTH_SHORT).show();
                break;
            case R.id.downloadPauseBtn:
                // Pausing marks the request stored under downloadId as PAUSED in the shared map.
                // If the lookup finds nothing, the status change is skipped but the button still
                // switches to play.
                if (!paused) {
                    DownloadRequest request = DownloadRequestQueue.getInstance().currentRequests.get(downloadId);
                    if (request != null) {
                        request.status = Status.PAUSED;
                    }
                    paused = true;
                    if (darkMode) {
                        pauseAnimation.setAnimation(R.raw.only_play_btn_night);
                    } else {
                        pauseAnimation.setAnimation(R.raw.only_play_btn_day);
                    }
                } else {
                    // Resuming sets the same request back to QUEUED and submits a new
                    // DownloadRunnable for it, replacing request.future. Then paused flips back,
                    // the pause icon returns, and the progress text shows the resume message.
                    DownloadRequest request = DownloadRequestQueue.getInstance().currentRequests.get(downloadId);
                    if (request != null) {
                        request.status = Status.QUEUED;
                        request.future = ExecutorHolder.getInstance().executors.forDownloadTasks.submit(new DownloadRunnable(request));
                    }
                    paused = false;
                    if (darkMode) {
                        pauseAnimation.setAnimation(R.raw.only_pause_btn_night);
                    } else {
                        pauseAnimation.setAnimation(R.raw.only_pause_btn_day);
                    }
                    progressText.setText("\u0689\u0627\u0646\u0644\u0648\u0689 \u0628\u06cc\u0631\u062a\u0647 \u0634\u0631\u0648\u0639 \u06a9\u06cc\u0696\u064a\u060c \u0647\u06cc\u0644\u0647 \u062f\u0647 \u0644\u0696 \u06a9\u0693\u064a \u067e\u0647 \u062a\u0645\u0647 \u0633\u064a..");
                }

                // Plays whichever animation was just set, after both pause and resume.
                pauseAnimation.playAnimation();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * inBackground is set here and cleared in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
    }

    /**
     * Only request code 1, from the row-click dialog, is handled. The answer goes to
     * "storagePermission" in "permissionSP", where the next row tap reads it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            SharedPreferences.Editor editor = permissionPrefs.edit();
            // With an empty grantResults, or a different first permission, nothing is written and
            // the earlier flag stays.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Every result other than PERMISSION_GRANTED stores false and shows the explanation
                // dialog.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant is only stored; the tapped row is not reopened, so the user taps
                    // again to continue.
                    editor.putBoolean("storagePermission", true);
                } else {
                    editor.putBoolean("storagePermission", false);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setTitle("\u0645\u0634\u06a9\u0644");
                    alertDialogBuilder.setMessage("\u062a\u0627\u0633\u0648 \u067e\u069a\u062a\u0648 \u0642\u0631\u0627\u0646 \u062a\u0647 \u0627\u062c\u0627\u0632\u0647 \u0648\u0631\u0646\u06a9\u0693\u0647 \u0686\u06cc \u0633\u062a\u0627\u0633\u0648 \u0645\u0628\u0627\u06cc\u0644 \u062d\u0627\u0641\u0638\u064a \u062a\u0647 \u0644\u0627\u0633 \u0631\u0633\u06cc \u0648\u06a9\u0693\u064a\u060c \u0646\u0648 \u0681\u06a9\u0647 \u062f \u067e\u069a\u062a\u0648 \u0642\u0631\u0627\u0646 \u0635\u0648\u062a\u06cc \u062a\u0644\u0627\u0648\u062a \u0628\u0631\u062e\u0647 \u0628\u0647 \u0633\u062a\u0627\u0633\u0648 \u0644\u067e\u0627\u0631\u0647 \u06a9\u0627\u0631 \u0648\u0646\u06a9\u0693\u064a.");
                    alertDialogBuilder.setNegativeButton("\u0635\u062d\u064a\u062d", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialogBuilder.show();
                }
                // apply updates the in-memory value at once and writes the file in the background.
                editor.apply();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Audio file size of each sura, in bytes
    public Integer getSuraSize(int suraIndex) {
        // The array is indexed by sura position 0 to 113 and has 114 entries. It is rebuilt on
        // every call, and an index outside it throws ArrayIndexOutOfBoundsException. Callers unbox
        // the Integer into the long suraSize.
        Integer[] suraSizes = {538461, 64880359, 38384179, 39624199,
                28949119, 31759279, 36014119, 14424199, 28654279, 20366433,
                21211353, 19031553, 9816453, 9161433, 7766253, 19841373, 16536393, 16716213, 10456353,
                14156253, 12746313, 13081473, 11246193, 14106393, 9896193, 14526153, 12426273, 14591313,
                10521153, 8824109, 5764109, 4329149, 13749089, 9024269, 8484269, 7989269, 10809149, 8706033,
                12224309, 12764129, 8844199, 8874079, 9554299, 4264099, 5296473, 6784099, 6153919, 5953759,
                3718701, 4378401, 4328541, 3843621, 4369219, 4248698, 4909039, 4659019, 6208999, 4938501,
                4935695, 3994279, 2528841, 1873821, 2074219, 2788999, 3059179, 2889137, 3399379, 3349159, 2909305,
                2265273, 2444157, 2969265, 2319121, 2934169, 2059197, 2981677, 2339265, 2266547, 2234163, 1909013,
                1319357, 1054129, 2049185, 1514025, 1399165, 914037, 1014173, 1194189, 1803993, 1079149, 1009381,
                1134121, 704345, 489109, 603933, 1084161, 469101, 1194169, 679001, 739129, 761427, 739000, 491146,
                634185, 434001, 394041, 469113, 339157, 443933, 551116, 449137, 476504, 424109, 631264
        };
        return suraSizes[suraIndex];
    }

    /**
     * A flag of 0 hides the progress, bottom and cancel panels and replays the pause button's
     * animation. Any other value shows the progress and bottom panels and leaves the cancel panel
     * as it was. Callers pass 0 when a download ends or is dropped, and 1 when one starts.
     */
    public void setDownloadViewsVisible(int showFlag) {
        switch (showFlag) {
            case 0:
                progressLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.INVISIBLE);
                cancelLayout.setVisibility(View.INVISIBLE);
                pauseAnimation.playAnimation();
                break;
            default:
                progressLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
