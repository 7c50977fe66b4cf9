/*
 * Opens a market payload's data.engine string as an ACTION_VIEW URI. When no activity can handle
 * it, a short failure toast is shown.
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

public final class GooglePlayAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.MarketResult payload;

    public GooglePlayAction(ScanResultItem.MarketResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_app, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Runs ahead of the launch, so it happens even when startActivity throws.
        h_2.b("function", "GooglePlay", EventTracker.getInstance(), "CLK_Function_ScanResult");

        try
        {
            // The URI is taken exactly as scanned, with nothing added or rewritten.
            scanResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) payload.data.engine)));
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
            // This return is the method's last statement either way, so it does not change the
            // control flow.
            return;
        }
    }
}
