package qrscan.result;

import android.content.Intent;
import android.net.Uri;

import com.applovin.impl.mediation.ads.h_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import one.browser.video.downloader.web.navigation.R;

public final class FacebookAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.FacebookResult payload;

    public FacebookAction(ScanResultItem.FacebookResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_facebook, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Read once before the try, so the direct launch and the fallback both use the same value.
        CryptoContext data = payload.data;
        h_2.b("function", "Facebook", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // The raw scanned string is parsed unchanged; any exception, not only a missing
            // handler, sends control to the fallback.
            scanResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) data.engine)));
            return;
        }
        catch (Exception e)
        {
            Pattern pattern = Pattern.compile("fb://profile/(.*)");
            Matcher matcher = pattern.matcher((String) data.engine);
            String username = null;
            if (matcher.matches() && matcher.group(1) != null)
            {
                username = matcher.group(1);
            }
            scanResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("http://www.facebook.com/")).append(username).toString())));
            return;
        }
    }
}
