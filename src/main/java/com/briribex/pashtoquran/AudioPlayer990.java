/*
 * Plays one downloaded sura as an mp3 from external storage, with Lottie-animated play/pause,
 * stop, rewind and forward controls, a seek bar and a remaining-time label. It is themed from the
 * shared "theme_type" preferences and may show a banner ad. onCreate reads the preferences and
 * binds the fixed views. The first onStart builds the player through loadMedia, applies the theme
 * and calls play, which starts playback and a 100 ms progressUpdater loop on the main handler,
 * while a Timer also pushes the position into the seek bar each second. The flags stopped, paused
 * and animating are shared by every control and loop, and onDestroy cancels the Timer and releases
 * the player.
 */
package com.briribex.pashtoquran;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ui.SuraInfo2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AudioPlayer990 extends Activity {

    /**
     * Jump size in milliseconds for rewind and forward, read from the "mediaSec" preference with
     * 5000 as the default.
     */
    public int seekStep;
    /**
     * Sura number taken from the launching intent; it selects the file name under the pashtoQuran
     * folder.
     */
    public int suraCode;
    public String suraName;
    public String mediaPath;
    public boolean darkMode;
    /**
     * Read from "loopMedia", default true. When the track ends, progressUpdater restarts it
     * through play() if this is set, or stops it through pause() if it is not.
     */
    public boolean loopMedia;
    /**
     * Read from "playerBG", default true. It shows the animated background and turns on immersive
     * mode in onWindowFocusChanged.
     */
    public boolean showBackground;
    /**
     * Last known playback position in milliseconds. progressUpdater, play, rewind and forward
     * write it, and rewind and forward compute their targets from it.
     */
    public double position = 0;
    /**
     * Created on the main thread together with the activity, so progressUpdater runs on the UI
     * thread and can update views.
     */
    public Handler handler = new Handler();
    public Typeface songNameFont;
    public Typeface durationFont;
    public TextView songNameText;
    public TextView durationText ;
    public TextView backwardText ;
    public TextView forwardText  ;
    public ImageView albumImage ;
    /**
     * Remaining-time text captured on the first progressUpdater tick, which is close to the full
     * length of the track; pause() shows it again after a stop. firstUpdate is cleared after that
     * capture and never set back, so the label is taken only once per activity.
     */
    public String  durationLabel ;
    public  boolean  firstUpdate =  true;
    /**
     * Set by pause() and by onDestroy. While it is true, the update loops skip their work, seeks
     * are refused, and play() rebuilds the player before starting.
     */
    public  boolean  stopped = false ;
    /**
     * True while a play/pause or stop animation runs. play() ignores taps while it is set, and so
     * does pause() from the stop button; the end of the track still stops.
     */
    public  boolean animating;
    /**
     * Set when the user pauses through play() and cleared when playback resumes. Because of this,
     * a player that is not playing while paused is false is read as being at the end of the track.
     */
    public  boolean paused =  false;


    public Window window;
    public  int orientation;
    public  LottieAnimationView forwardAnimation ;
    public  LottieAnimationView rewindAnimation ;
    public LottieAnimationView playPauseAnimation;
    public LottieAnimationView backgroundAnimation;
    public  LottieAnimationView  stopAnimation ;
    public RelativeLayout borderLayout1 ;
    public RelativeLayout borderLayout2 ;
    public MediaPlayer mediaPlayer;
    public Timer timer;
    public LinearLayout container ;

    public Uri mediaUri ;
    public File mediaFile;
    public SeekBar seekBar ;

    /**
     * duration comes from the player in loadMedia, in milliseconds. remainingMs is duration minus
     * position and is recomputed on each tick.
     */
    public double duration = 0 , remainingMs ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player990);

        // The banner is built only when the isAdsEnabled check allows it. Otherwise banner_audio
        // stays empty and adView stays null.
        adManager = new SuraInfo2();
        if (adManager.isAdsEnabled(this)) {

            bannerContainer = (LinearLayout)  findViewById(R.id.banner_audio);
            // A Facebook Audience Network banner 50 dp tall, whose placement id comes from the
            // banner_ad string resource; loadAd fetches it into the container.
            adView = new com.facebook.ads.AdView(this, getString(R.string.banner_ad), AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }


        window = this.getWindow();
        borderLayout1 = findViewById(R.id.lottie_border1);
        borderLayout2 = findViewById(R.id.lottie_border2);
        backwardText = findViewById(R.id.backward_text);
        forwardText = findViewById(R.id.forward_text);
        orientation = getResources().getConfiguration().orientation;
        forwardAnimation = findViewById(R.id.lottie_farward);
        rewindAnimation = findViewById(R.id.lottie_backward);
        // The night animations are set here only as a starting point; onStart replaces them to
        // match the theme.
        forwardAnimation.setAnimation(R.raw.lottie_next_btn_night);
        rewindAnimation.setAnimation(R.raw.lottie_next_btn_night);

        playPauseAnimation = findViewById(R.id.check_in_anim2);
        backgroundAnimation = findViewById(R.id.playerBGlottie);
        albumImage = findViewById(R.id.mp3Image);

        stopAnimation = findViewById(R.id.lottie_stop);
        songNameFont = ResourcesCompat.getFont(getApplicationContext(), R.font.al_qalam_quran_majeed);
        durationFont = ResourcesCompat.getFont(getApplicationContext(), R.font.brlnsr);


        SharedPreferences themePrefs = getApplicationContext().getSharedPreferences("theme_type", Context.MODE_PRIVATE);
        darkMode = themePrefs.getBoolean("dark_mode", false);
        showBackground = themePrefs.getBoolean("playerBG", true);
        container = (LinearLayout) findViewById(R.id.container);
        loopMedia = themePrefs.getBoolean("loopMedia", true);
        // The labels divide by 1000 using integer division, so a step of 5000 shows 5 and a step
        // of 7500 would show 7. Each number is followed by a minus or plus sign and then the unit
        // word.
        seekStep = themePrefs.getInt("mediaSec", 5000);
        backwardText.setText(seekStep/1000+"- ثانيه");
        forwardText.setText(seekStep/1000+"+ ثانيه");


    }


    @Override
    public void onStart() {

        super.onStart();
        // In landscape, the status bar is hidden with FLAG_FULLSCREEN.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        {   window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);}


        // Only the first onStart builds the player. When the activity comes back from the
        // background, the existing player, loops and theme are kept unchanged.
        if (mediaPlayer == null)
        {
            Bundle extras = getIntent().getExtras();
            // The launching intent must carry the suraCode and suraName extras.
            suraCode = extras.getInt("suraCode");
            suraName = extras.getString("suraName");


            // For example, suraCode 2 gives <external storage>/pashtoQuran/S2.mp3.
            mediaPath =Environment.getExternalStorageDirectory()+"/pashtoQuran/S"+suraCode+".mp3";


            mediaFile = new File(mediaPath);
            mediaUri = Uri.fromFile(mediaFile);
            // Must run before the theming below, because loadMedia assigns songNameText,
            // durationText and seekBar. MediaPlayer.create returns null when the file is missing
            // or unreadable, and loadMedia then closes the screen.
            loadMedia();
            if (mediaPlayer == null) return;


            // The dark and light branches set the same views: the background animation or a plain
            // colour, the title and time colours, the album art, the button borders, the stop and
            // seek button animations, and the status bar.
            if (darkMode) {
                // With the background on, the Lottie background plays over a tinted colour. With
                // it off, any running animation is cancelled, the view is hidden and the container
                // is filled with a plain colour.
                if (showBackground)
                {backgroundAnimation.playAnimation();
                    container.setBackgroundResource(R.color.musicBackgrounNight);
                    backgroundAnimation.setVisibility(View.VISIBLE);}
                else
                {  if (backgroundAnimation.isAnimating())
                    backgroundAnimation.cancelAnimation();
                    backgroundAnimation.setVisibility(View.INVISIBLE);
                    container.setBackgroundResource(R.color.black);
                }



                songNameText.setTextColor(getResources().getColor(R.color.yello_title));
                durationText.setTextColor(getResources().getColor(R.color.yello_title));
                albumImage.setBackgroundResource(R.drawable.albumart_night);
                borderLayout1.setBackgroundResource(R.drawable.lottie_border_night);
                borderLayout2.setBackgroundResource(R.drawable.lottie_border_night);

                stopAnimation.setAnimation(R.raw.only_stop_btn_night);
                window.setStatusBarColor(Color.BLACK);
                forwardAnimation.setAnimation(R.raw.lottie_next_btn_night);
                rewindAnimation.setAnimation(R.raw.lottie_next_btn_night);

                backwardText.setTextColor(getResources().getColor(R.color.yello_title));
                forwardText.setTextColor(getResources().getColor(R.color.yello_title));

                if (darkMode) {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.transparent));
                }

            }
            else {

                if (showBackground)
                {backgroundAnimation.playAnimation();
                    container.setBackgroundResource(R.color.musicBackgroun);
                    backgroundAnimation.setVisibility(View.VISIBLE);}
                else
                {  if (backgroundAnimation.isAnimating())
                    backgroundAnimation.cancelAnimation();
                    backgroundAnimation.setVisibility(View.INVISIBLE);
                    container.setBackgroundResource(R.color.white);
                }


                songNameText.setTextColor(getResources().getColor(R.color.red));
                durationText.setTextColor(getResources().getColor(R.color.red));
                albumImage.setBackgroundResource(R.drawable.albumart);
                borderLayout1.setBackgroundResource(R.drawable.lottie_border);
                borderLayout2.setBackgroundResource(R.drawable.lottie_border);
                stopAnimation.setAnimation(R.raw.only_stop_btn_day);
                window.setStatusBarColor(Color.GRAY);
                forwardAnimation.setAnimation(R.raw.lottie_next_btn_day);
                rewindAnimation.setAnimation(R.raw.lottie_next_btn_day);
                backwardText.setTextColor(getResources().getColor(R.color.red));
                forwardText.setTextColor(getResources().getColor(R.color.red));
                if (darkMode) {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.transparent));
                }
            }

            // At this point the player is prepared and idle, stopped is false and no animation is
            // marked as running. play therefore starts playback, swaps in the pause icon and
            // starts progressUpdater.
            play(playPauseAnimation);


            // Plays the stop button's animation once on entry. No listener is attached to it yet,
            // so it does not set animating.
            stopAnimation.playAnimation();
            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setProgress(mediaPlayer.getCurrentPosition());

            // The Timer thread updates the seek bar every 1000 ms, starting at once, next to the
            // 100 ms loop. Errors from the player are logged, not thrown, and nothing updates
            // while stopped is true. onDestroy cancels it.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {

                public void run() {
                    if (!stopped) {
                        try {
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        }catch (Exception e){
                            Log.e("audioActivityz", "audioActivityz eror in updateSeekBarz." ,  e);
                        }
                    }
                }
            }, 0, 1000);


            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // Only drags by the user seek. setProgress calls from the update loops report
                    // fromUser false, so they cannot seek back into the player. A stopped player
                    // cannot seek; play() reloads it from the start.
                    if (fromUser && !stopped) {
                        mediaPlayer.seekTo(progress);
                    }
                }
            });
        }



    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && showBackground) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    // Updates the seek bar and remaining time every 100 ms while playing
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            if (!stopped) {
                position = mediaPlayer.getCurrentPosition();
                seekBar.setProgress((int) position);
                remainingMs = duration - position ;

                // For example, remainingMs 125000 gives toMinutes 2 and 125 - 120 = 5 seconds,
                // shown as "2 min, 5 sec".
                durationText.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) remainingMs),
                        TimeUnit.MILLISECONDS.toSeconds((long) remainingMs) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) remainingMs))
                ));



                // Taken once, on the first tick after start, so durationLabel holds nearly the
                // full length of the track.
                if (firstUpdate)
                {
                    durationLabel = String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes((long) remainingMs),
                            TimeUnit.MILLISECONDS.toSeconds((long) remainingMs) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) remainingMs))
                    );
                    firstUpdate =  false;
                }
                durationText.setTypeface(durationFont);
                // True when the player is not playing even though the user did not pause it, which
                // means the track has ended. It is also true when position equals duration
                // exactly.
                if ((!mediaPlayer.isPlaying() && !paused) || (duration == position))
                {  if (!loopMedia)   pause(playPauseAnimation);
                else {
                    // start() on a completed MediaPlayer plays it again from the beginning. If an
                    // animation is running, play() does nothing, but this condition still holds on
                    // the next tick, so the restart is tried again.
                    play(playPauseAnimation);
                    stopped =  false;
                }
                }

                // The repost sits inside the !stopped block, so a tick that has just called
                // pause() still schedules one more tick. That next tick sees stopped and ends the
                // chain.
                handler.postDelayed(this, 100);
            }

        }
    };


    public SuraInfo2 adManager;
    public LinearLayout bannerContainer;
    public com.facebook.ads.AdView adView;

    /**
     * Acts as the stop action, called by the stop button and by progressUpdater, which passes
     * playPauseAnimation when a non-looping track ends. When called with the play/pause view, it
     * always shows the play icon and ignores animating. From any other view, it is refused while
     * an animation runs and plays the stop animation instead. In both cases it resets the seek bar
     * to 0, restores the full-length label, stops the player, sets stopped and pauses the
     * background.
     */
    public void pause(View view) {
        if (view.getId()== R.id.check_in_anim2) {
            if (darkMode)
                playPauseAnimation.setAnimation(R.raw.only_play_btn_night);
            else
                playPauseAnimation.setAnimation(R.raw.only_play_btn_day);
            playPauseAnimation.playAnimation();
       }

        if (mediaPlayer != null && (!animating || view.getId() == R.id.check_in_anim2)) {
            if (view.getId()!= R.id.check_in_anim2)
              stopAnimation.playAnimation();
            durationText.setText(durationLabel);
            seekBar.setProgress(0);
            if (mediaPlayer.isPlaying()) {

                if (darkMode)
                    playPauseAnimation.setAnimation(R.raw.only_play_btn_night);
                else
                    playPauseAnimation.setAnimation(R.raw.only_play_btn_day);
                playPauseAnimation.playAnimation();


            }

            // After stop(), a MediaPlayer cannot start again without a new prepare. This is why
            // play() releases it and calls loadMedia when stopped is true.
            mediaPlayer.stop();

            stopped = true;
            if (showBackground)
            backgroundAnimation.pauseAnimation();


            // Listeners are cleared first, so each call leaves exactly one listener on the stop
            // animation. That listener sets animating to true from the start of a stop animation
            // until its end.
            stopAnimation.removeAllAnimatorListeners();
            stopAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    animating = true;

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });



        }


    }

    /**
     * Not gated by animating, so a rewind can run while a play/pause or stop animation is playing.
     */
    public void rewind(View view) {
        // Rewind runs only if the result stays above 0. For example, position 3000 with step 5000
        // does nothing, and so does a stopped player. position is the last value from the 100 ms
        // loop.
        if (!stopped && (position - seekStep) > 0) {
            position = position - seekStep;


            backwardText.setVisibility(View.VISIBLE);
            rewindAnimation.playAnimation();
            // seekTo takes whole milliseconds, so the double position is cast. position is updated
            // before the seek, so a quick second tap steps back from the new point even before the
            // loop refreshes it.
            mediaPlayer.seekTo((int) position);


            // Clearing the listeners before adding one keeps repeated taps from stacking hide
            // callbacks. The label stays visible for the length of the animation and is hidden
            // when it ends.
            rewindAnimation.removeAllAnimatorListeners();
            rewindAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    backwardText.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

        }

    }



    /**
     * Mirrors rewind: it shows the label, plays the animation, seeks, and hides the label when the
     * animation ends. Like rewind, it is not gated by animating.
     */
    public void forward(View view) {


        // Forward may land exactly on duration but not beyond it. With duration 185000, position
        // 181000 and step 5000, it does nothing. A stopped player does not seek either.
        if (!stopped && ((position + seekStep) <= duration)) {
            position = position + seekStep;
            forwardText.setVisibility(View.VISIBLE);
            forwardAnimation.playAnimation();
            mediaPlayer.seekTo((int) position);

            // Same listener pattern as rewind: a single hide callback per tap, so the forward
            // label disappears when the latest animation ends.
            forwardAnimation.removeAllAnimatorListeners();
            forwardAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    forwardText.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }


    /**
     * Toggles playback and does nothing at all, listener included, while an animation is marked as
     * running. While playing, it shows the play icon, pauses the player, sets paused and pauses
     * the background. While not playing, it rebuilds the player after a stop, clears paused, shows
     * the pause icon, starts the player and the background, syncs position and the seek bar, and
     * posts progressUpdater.
     */
    public void play(View view) {

        if (!animating) {
            if (mediaPlayer.isPlaying()) {
                if (darkMode)
                    playPauseAnimation.setAnimation(R.raw.only_play_btn_night);
                else
                    playPauseAnimation.setAnimation(R.raw.only_play_btn_day);

                playPauseAnimation.playAnimation();

                mediaPlayer.pause();
                paused =  true;
                if (showBackground)
                backgroundAnimation.pauseAnimation();
            } else {
                if (stopped) {
                    // A stopped player is released and replaced by a fresh one from loadMedia,
                    // which also resets duration and the seek bar maximum. If the file can no
                    // longer be opened, loadMedia closes the screen and play returns before using
                    // the null player.
                    mediaPlayer.release();
                    loadMedia();
                    if (mediaPlayer == null) return;
                    stopped =  false;
                }
                paused =  false;

                if (darkMode)
                    playPauseAnimation.setAnimation(R.raw.only_pause_btn_night);
                else
                    playPauseAnimation.setAnimation(R.raw.only_pause_btn_day);

                playPauseAnimation.playAnimation();
                mediaPlayer.start();
                if (showBackground)
                backgroundAnimation.resumeAnimation();
                position = mediaPlayer.getCurrentPosition();
                seekBar.setProgress((int) position);
                // Posted on each start or resume; after that, progressUpdater keeps itself running
                // every 100 ms until stopped is set.
                handler.postDelayed(progressUpdater, 100);

            }

            // Same listener pattern as in pause(): it is cleared and added again each time, and it
            // keeps animating true for the length of the play/pause animation.
            playPauseAnimation.removeAllAnimatorListeners();
            playPauseAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    animating = true;

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

        }


    }



    /**
     * Creates a new player and assigns the views that theming and the update loops use. duration
     * and the seek bar maximum come from this player. A file that cannot be opened leaves
     * mediaPlayer null and closes the screen.
     */
    public void loadMedia() {
        mediaPlayer = MediaPlayer.create(this, mediaUri);
        if (mediaPlayer == null) {
            finish();
            return;
        }
        songNameText = findViewById(R.id.songName);
        songNameText.setText(suraName);
        songNameText.setTypeface(songNameFont);
        duration = mediaPlayer.getDuration();
        durationText = findViewById(R.id.songDuration);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setMax((int) duration);
        seekBar.setClickable(false);
    }
    /**
     * Every close slides the screen out, including the one from loadMedia when the file cannot be
     * opened. overridePendingTransition is called right after finish so the exit animation applies
     * to this close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Cancelling the Timer stops the one-second seek bar updates. The player is released and then
     * stopped is set, so the next progressUpdater tick, which runs on the same main thread, exits
     * before it calls the released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            stopped  =  true;
        }
    }
}
