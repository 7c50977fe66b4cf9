/*
 * Opens an amazon.com search for the product payload's data.engine string through an ACTION_VIEW
 * intent, and shows a short failure toast when no activity can handle it. The constructor passes
 * the Amazon drawable and the given label to ResultAction.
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

public final class AmazonAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.ProductResult payload;
    public AmazonAction(ScanResultItem.ProductResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_amazon, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Runs before the try, so h_2.b is called whether or not the launch below succeeds.
        h_2.b("function", "Amazon", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try
        {
            scanResultActivity.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.amazon.com/s?k=" + (String)payload.data.engine)));
            return;

        }
        catch (ActivityNotFoundException e)
        {
            // Only ActivityNotFoundException reaches here.
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
