/*
 * Starts the intent that SmsResult.createSmsIntent builds from the payload alone. A short failure
 * toast is shown when no activity can take it.
 */
package qrscan.result;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.applovin.impl.mediation.ads.h_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.analytics.EventTracker;
import one.browser.video.downloader.web.navigation.R;

public final class SmsAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.SmsResult payload;

    public SmsAction(ScanResultItem.SmsResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_sms, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Called before the try, so it runs even when the launch fails.
        h_2.b("function", "SMS", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // Unlike EmailAction's factory, this one receives only the payload, not the activity.
            scanResultActivity.startActivity(ScanResultItem.SmsResult.createSmsIntent(payload));
            return;
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
