/*
 * Opens a geo payload by handing its data.engine string to an ACTION_VIEW intent. The system picks
 * the receiving app, and a short toast is shown when none can handle the intent.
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

public final class GeoAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.GeoResult payload;

    public GeoAction(ScanResultItem.GeoResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_geo, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Called before the try, so it runs whether or not the map launch succeeds.
        h_2.b("function", "MAP", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // The string is parsed as is, so it must already be a complete URI with its own
            // scheme.
            scanResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String)payload.data.engine)));
            return;
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            // Only ActivityNotFoundException is caught; other failures propagate.
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
