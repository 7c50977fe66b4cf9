/*
 * A text-result action for ScanResultActivity: perform only hands the payload's data to
 * ScanResultItem.searchWeb. The search icon and the label go to ResultAction's constructor.
 */
package qrscan.result;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * Text-result action: searches the web for the scanned text.
 */
public final class UrlAction extends ScanResultItem.ResultAction {
    public final ScanResultItem.TextResult payload;

    public UrlAction(ScanResultItem.TextResult payload, String label) {
        super(R.drawable.qr_ic_vector_action_search, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity) {
        ScanResultItem.searchWeb(scanResultActivity, payload.data);
    }
}
