/*
 * Shows a themed splash video, then after 3000 ms opens MainActivity and closes itself. On the
 * first launch it opens WalkthrouActivity at once instead. The theme comes from "dark_mode" in the
 * shared "theme_type" preferences, and the first-launch flag comes from "is_first_time" in
 * "firsttime". The delayed start runs on the main handler, and onDestroy removes it.
 */
package com.briribex.pashtoquran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class SplashActivity extends AppCompatActivity {

    public boolean darkMode;
    public String videoUri ;
    public VideoView splashVideo ;
    public TextView byText , authorText;
    public RelativeLayout backgroundLayout ;
    public SharedPreferences firstTimePrefs ;
    public Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        backgroundLayout = findViewById(R.id.splashBackground);
        byText = findViewById(R.id.splash_by);
        authorText = findViewById(R.id.splash_khoshal);

        // checking last theme used
        SharedPreferences themePrefs = getApplicationContext().getSharedPreferences("theme_type", Context.MODE_PRIVATE);
        darkMode = themePrefs.getBoolean("dark_mode", false);

        // first time launch
        firstTimePrefs = getSharedPreferences("firsttime", Context.MODE_PRIVATE);
        // With no stored value, the default of true sends the user to the walkthrough.
        boolean isFirstTime = firstTimePrefs.getBoolean("is_first_time", true);
        // finish() only marks the activity to close, so the rest of onCreate still runs. The
        // delayed task later sees isFirstTime as true and starts nothing.
        if (isFirstTime) {
            Intent intentWalkThrough = new Intent(SplashActivity.this, WalkthrouActivity.class);
            startActivity(intentWalkThrough);
            finish();
        }


        if (darkMode) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.darkNavigation));
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.splash_night;
            backgroundLayout.setBackgroundResource(R.color.black);
            authorText.setTextColor(getResources().getColor(R.color.yello_title));



        } else {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.whiteNavigation));
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.splash_day;
            backgroundLayout.setBackgroundResource(R.color.white);
            authorText.setTextColor(getResources().getColor(R.color.red));
        }

        // The "by" text is grey in both themes; only the author line changes colour.
        byText.setTextColor(getResources().getColor(R.color.gray));

        splashVideo = findViewById(R.id.splash_video);
        splashVideo.setVideoPath(videoUri);
        splashVideo.start();
        // Places the video's surface above the window itself, so it is drawn over the rest of the
        // layout.
        splashVideo.setZOrderOnTop(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // isFirstTime is captured from onCreate. On the first launch the walkthrough is
                // already open, so nothing else starts here.
                if (!isFirstTime)
                {
                    Intent intent = new Intent(SplashActivity.this,
                            MainActivity.class);
                    startActivity(intent);
                    finish();
                }



            }
        }, 3000);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied again whenever the window gains focus, so the splash stays full-screen with the
        // status and navigation bars hidden.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving before the 3000 ms pass cancels the pending start of MainActivity.
        handler.removeCallbacksAndMessages(null);
    }




}
