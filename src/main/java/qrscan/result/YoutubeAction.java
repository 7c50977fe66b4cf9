/*
 * A ScanResultActivity action for YouTube results: perform parses the payload's text as a URI and
 * starts an ACTION_VIEW intent, which whichever app handles the link then opens.
 */
package qrscan.result;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * Opens the scanned YouTube link.
 */
public final class YoutubeAction extends ScanResultItem.ResultAction {
    public final ScanResultItem.YoutubeResult payload;

    public YoutubeAction(ScanResultItem.YoutubeResult payload, String label) {
        super(R.drawable.qr_ic_vector_action_youtube, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity) {
        try {
            // The engine value must be a String for this cast to succeed.
            scanResultActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) payload.data.engine)));
        } catch (ActivityNotFoundException e) {
            // No app can open the link, so a short failure toast is shown in place of the
            // exception.
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
