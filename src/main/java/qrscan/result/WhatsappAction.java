package qrscan.result;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.applovin.impl.mediation.ads.h_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import one.browser.video.downloader.web.navigation.R;

public final class WhatsappAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.WhatsappResult payload;

    public WhatsappAction(ScanResultItem.WhatsappResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_whatsapp, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Runs before parsing, so it is called on every path.
        h_2.b("function", "Whatsapp", EventTracker.getInstance(), "CLK_Function_ScanResult");
        Pattern pattern = Pattern.compile("whatsapp://send\\?phone=(.*)");
        Matcher matcher = pattern.matcher((String)payload.data.engine);
        String s = null;
        if (matcher.matches() && matcher.group(1) != null)
        {
            s = matcher.group(1);
        }
        try
        {
            // For 12345 this gives smsto:12345.
            Uri uri = Uri.parse((new StringBuilder("smsto:")).append(s).toString());
            Intent intent = new Intent("android.intent.action.SENDTO");
            // setDataAndType sets both at once; calling setData and setType separately would let
            // the second call clear the first.
            intent.putExtra("android.intent.extra.TEXT", "");
            intent.setDataAndType(uri, "text/plain");
            // Pinning the package makes a missing app surface as ActivityNotFoundException, which
            // moves control to the web fallback.
            intent.setPackage("com.whatsapp");
            scanResultActivity.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            scanResultActivity.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse((new StringBuilder("https://api.whatsapp.com/send?phone=")).append(s).toString())));
        }
    }
}
