/*
 * Sets up the video screen by finding a Lottie background, a video view and one further view. It
 * then picks the splash video that matches the stored theme and starts the Lottie background with
 * a VideoAnimationListener that is given this activity.
 */
package com.briribex.pashtoquran;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.VideoAnimationListener;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Video screen: the Lottie backgrounds play in turn, then the theme's splash video.
 * VideoAnimationListener picks what plays next.
 */
public class VideoActivity extends AppCompatActivity {

    public int currentIndex;
    public LottieAnimationView backgroundAnimation;
    public View youTubeView;
    public VideoView logoVideo;
    public String splashUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        backgroundAnimation = findViewById(R.id.video_background);
        youTubeView = findViewById(R.id.video_youtube);
        logoVideo = findViewById(R.id.video_logo);
        // The same day and night video ids as SplashActivity.
        boolean darkMode = getSharedPreferences("theme_type", Context.MODE_PRIVATE).getBoolean("dark_mode", false);
        // Builds an android.resource URI from the package name and the raw resource's numeric id,
        // so it names the day or night video without a file path; dark_mode defaults to false,
        // which picks the day video.
        splashUri = "android.resource://" + getPackageName() + "/" + (darkMode ? R.raw.splash_night : R.raw.splash_day);
        backgroundAnimation.setAnimation(R.raw.lottie_background3);
        backgroundAnimation.addAnimatorListener(new VideoAnimationListener(this));
        backgroundAnimation.playAnimation();
    }
}
