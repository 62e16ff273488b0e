/*
 * Receives the downloader's completion or error callback for one sura and resets the download
 * screen. Both paths clear the activity's downloading flag and hide its panels; completion also
 * records the sura as finished and plays the completion animation.
 */
package com.briribex.pashtoquran;

import android.app.AlertDialog;
import android.view.View;

import app.ui.AnimationEndListener;
import app.ui.DialogClickListener;
import downloader.OnDownloadListener;

/**
 * Reports the end of one sura's download to the download screen that started it.
 */
public class DownloadProgressListener implements OnDownloadListener {

    public final DownloadActivity activity;
    // The sura being downloaded; the activity's suraIndex changes with every tap on the list.
    private final int suraIndex;

    public DownloadProgressListener(DownloadActivity activity) {
        this.activity = activity;
        this.suraIndex = activity.suraIndex;
    }

    @Override
    public void onDownloadComplete() {
        activity.downloading = false;
        activity.setDownloadViewsVisible(0);
        // This is the same "downloadCompleted" + index key that the row click reads.
        activity.downloadPrefs.edit().putBoolean("downloadCompleted" + suraIndex, true).apply();
        activity.completeAnimation.setVisibility(View.VISIBLE);
        // Clearing the listeners first keeps one end listener per play, not one per finished
        // download.
        activity.completeAnimation.removeAllAnimatorListeners();
        activity.completeAnimation.addAnimatorListener(new AnimationEndListener(this));
        activity.completeAnimation.playAnimation();
    }

    @Override
    public void onError(String message) {
        activity.setDownloadViewsVisible(0);
        activity.downloading = false;
        new AlertDialog.Builder(activity)
                .setTitle("Download failed")
                .setMessage(message)
                .setPositiveButton("OK", new DialogClickListener(this))
                .show();
    }
}
