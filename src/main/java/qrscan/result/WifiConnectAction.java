/*
 * The result-screen action for a scanned Wi-Fi code. When performed, it records a Connect click
 * event and then starts the activity built by WifiResult.handleWifiAction for the owning result.
 * If no activity can take that intent, it shows a short failure toast instead.
 */
package qrscan.result;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import app.analytics.EventTracker;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import one.browser.video.downloader.web.navigation.R;

public final class WifiConnectAction extends ScanResultItem.ResultAction {

    public final ScanResultItem.WifiResult owner;

    public WifiConnectAction(ScanResultItem.WifiResult wifiResult, String str) {
        // The icon is always the Wi-Fi drawable; the label is the text passed in by the caller.
        super(R.drawable.qr_ic_vector_action_wifi, str);
        this.owner = wifiResult;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity) {
        ScanResultItem.WifiResult wifiResult = this.owner;
        com.applovin.impl.mediation.ads.h_2.b("function", "Connect", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try {
            scanResultActivity.startActivity(ScanResultItem.WifiResult.handleWifiAction(wifiResult, scanResultActivity));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity handles the intent.
            Toast.makeText(scanResultActivity, wifiResult.context.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
