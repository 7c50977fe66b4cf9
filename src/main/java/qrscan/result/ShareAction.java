/*
 * A ScanResultActivity action: perform builds an ACTION_SEND intent that carries the payload's
 * text and opens the system chooser. The share icon and the label go to ResultAction's
 * constructor.
 */
package qrscan.result;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * Shares the scanned text as plain text through the system chooser.
 */
public final class ShareAction extends ScanResultItem.ResultAction {
    public final ScanResultItem payload;

    public ShareAction(ScanResultItem payload, String label) {
        super(R.drawable.qr_ic_vector_action_share, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The engine value must be a String, since any other type makes this cast throw and the
        // chooser never opens.
        intent.putExtra(Intent.EXTRA_TEXT, (String) payload.data.engine);
        try {
            scanResultActivity.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            // No activity could take the chooser intent, so a short failure toast is shown in
            // place of the exception.
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
