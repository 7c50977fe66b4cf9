/*
 * Starts the email intent that EmailResult.createEmailIntent builds from the payload and the
 * activity. If no activity can take it, a short failure toast is shown.
 */
package qrscan.result;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.applovin.impl.mediation.ads.h_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.analytics.EventTracker;
import one.browser.video.downloader.web.navigation.R;

public final class EmailAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.EmailResult payload;

    public EmailAction(ScanResultItem.EmailResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_email, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Runs before the launch, so it is called whatever the outcome.
        h_2.b("function", "Email", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // This class adds no extras of its own; the whole intent comes from the static
            // EmailResult factory, which receives both the payload and the activity.
            scanResultActivity.startActivity(ScanResultItem.EmailResult.createEmailIntent(payload, scanResultActivity));
            return;
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            // Only a missing handler is caught here.
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
