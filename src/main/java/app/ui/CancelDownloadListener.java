/*
 * On click, calls the activity's startDownload with false and its current sura index, then
 * dismisses the popup window.
 */
package app.ui;

import android.view.View;

import com.briribex.pashtoquran.DownloadActivity;

public class CancelDownloadListener implements View.OnClickListener {

    public final DownloadActivity activity;

    public CancelDownloadListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startDownload(false, activity.suraIndex);
        activity.popupWindow.dismiss();
    }
}
