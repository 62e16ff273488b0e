package com.briribex.pashtoquran;

import c.c.c_2;

/**
 * Keeps a reference to the download screen that created it.
 */
public class DownloadProgressListener implements c_2 {

    private final DownloadActivity activity;

    public DownloadProgressListener(DownloadActivity activity) {
        this.activity = activity;
    }
}
