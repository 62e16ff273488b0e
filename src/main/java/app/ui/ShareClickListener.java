/*
 * Sends the same text the copy action builds to any app that accepts plain text, through a system
 * chooser, and then closes the popup.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.briribex.pashtoquran.R;
import com.briribex.pashtoquran.ViewActivity;

public class ShareClickListener implements View.OnClickListener {

    public final ViewActivity viewActivity;

    @Override
    public void onClick(View v) {
        viewActivity.shareDetails = viewActivity.getText(R.string.copy_share_details).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Built like the clipboard text: mainText, mainText2, a blank line, then the footer.
        intent.putExtra(Intent.EXTRA_TEXT, viewActivity.mainText + "\n" + viewActivity.mainText2 + "\n \n" + viewActivity.shareDetails);
        // createChooser always shows the picker rather than opening a default app.
        viewActivity.startActivity(Intent.createChooser(intent, "\u062f \u0645\u0644\u06ab\u0631\u0648 \u0633\u0631\u0647 \u0634\u0631\u06cc\u06a9 \u06a9\u0693\u064a"));
        viewActivity.popupWindow.dismiss();
    }

    public ShareClickListener(ViewActivity viewActivity) {
        this.viewActivity = viewActivity;
    }
}
