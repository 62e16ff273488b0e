/*
 * Copies the owning activity's current text to the system clipboard as plain text, shows a short
 * toast and closes the popup.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.briribex.pashtoquran.R;
import com.briribex.pashtoquran.ViewActivity;

public class CopyClickListener implements View.OnClickListener {

    public final ViewActivity viewActivity;

    @Override
    public void onClick(View v) {
        // The footer is reloaded from the string resource on each click and stored back into the
        // activity's field.
        viewActivity.shareDetails = viewActivity.getText(R.string.copy_share_details).toString();
        ClipboardManager clipboardManager = (ClipboardManager) viewActivity.getSystemService(ViewActivity.CLIPBOARD_SERVICE);
        // The clip text is mainText, a newline, mainText2, a blank line and then the footer.
        ClipData clip = ClipData.newPlainText("ayat", viewActivity.mainText + "\n" + viewActivity.mainText2 + "\n \n" + viewActivity.shareDetails);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(viewActivity, "\u0622\u06cc\u062a \u06a9\u0627\u067e\u06cc \u0633\u0648..", Toast.LENGTH_SHORT).show();
        viewActivity.popupWindow.dismiss();
    }

    public CopyClickListener(ViewActivity viewActivity) {
        this.viewActivity = viewActivity;
    }
}
