/*
 * A dialog button handler whose click does nothing; its constructor takes a download progress
 * listener but stores no reference to it.
 */
package app.ui;

import android.content.DialogInterface;

import com.briribex.pashtoquran.DownloadProgressListener;

public class DialogClickListener implements DialogInterface.OnClickListener {

    public DialogClickListener(DownloadProgressListener downloadProgressListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
