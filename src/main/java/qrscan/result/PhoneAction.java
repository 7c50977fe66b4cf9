/*
 * Opens the dialer for a phone payload. It lowercases each TEL in the scanned string and passes
 * the result to an ACTION_DIAL intent, showing a short toast when no dialer can handle it.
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

public final class PhoneAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.PhoneResult payload;

    public PhoneAction(ScanResultItem.PhoneResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_phone, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Runs before the try, so it is called whether or not a dialer is found.
        h_2.b("function", "CALL", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // Held as the base ScanResultItem type, which still exposes data.
            ScanResultItem data = payload;
            // replace swaps every uppercase TEL for lowercase tel, so TEL:12345 becomes tel:12345;
            // ACTION_DIAL fills in the dialer without placing the call.
            scanResultActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(((String)data.data.engine).replace("TEL", "tel"))));
            return;
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
