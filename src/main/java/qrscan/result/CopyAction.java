/*
 * A ScanResultActivity action: perform puts the text held in the payload's data on the clipboard
 * through ShareHelper, then shows a short confirmation toast.
 */
package qrscan.result;

import android.widget.Toast;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.shop.ShareHelper;
import one.browser.video.downloader.web.navigation.R;

/**
 * Copies the scanned text to the clipboard.
 */
public final class CopyAction extends ScanResultItem.ResultAction {
    public final ScanResultItem payload;

    public CopyAction(ScanResultItem payload, String label) {
        super(R.drawable.qr_ic_vector_action_copy, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity) {
        // The engine value must be a String, since any other type makes this cast throw before
        // anything is copied.
        ShareHelper.copyToClipboard(scanResultActivity, (String) payload.data.engine);
        Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.toast_copy_to_clipboard), Toast.LENGTH_SHORT).show();
    }
}
