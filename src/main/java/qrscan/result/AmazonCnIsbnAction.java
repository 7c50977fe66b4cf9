/*
 * Opens an amazon.cn search for an ISBN payload's data.engine string and shows a short toast when
 * no app handles the VIEW intent. It shares the ISBN label string with AmazonIsbnAction and
 * IsbnAction, but its constructor differs from theirs.
 */
package qrscan.result;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.applovin.impl.mediation.ads.h_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.analytics.EventTracker;
import one.browser.video.downloader.web.navigation.R;

public final class AmazonCnIsbnAction extends ScanResultItem.ResultAction {
    public final ScanResultItem.IsbnResult payload;

    @Override
    public final void perform(ScanResultActivity scanResultActivity) {
        // Called before the try, so it runs whether or not a handler is found.
        h_2.b("function", "ISBN", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try {
            scanResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("https://www.amazon.cn/s?k=")).append((String) payload.data.engine).toString())));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught here.
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sets the inherited iconResId and title directly instead of calling the two-argument super. It
     * uses the search icon, not the Amazon one.
     */
    public AmazonCnIsbnAction(ScanResultItem.IsbnResult payload, String label) {
        // With no explicit super(...), the superclass no-argument constructor runs first, so the
        // assignments below override whatever it sets.
        this.payload = payload;
        iconResId = R.drawable.qr_ic_vector_action_search;
        this.title = label;
    }
}
