/*
 * On click, calls the activity's startDownload with true and its current sura index, then
 * dismisses the popup window.
 */
package app.ui;

import android.view.View;

import com.briribex.pashtoquran.DownloadActivity;

public class ConfirmDownloadListener implements View.OnClickListener {

    public final DownloadActivity activity;

    public ConfirmDownloadListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startDownload(true, activity.suraIndex);
        activity.popupWindow.dismiss();
    }
}
