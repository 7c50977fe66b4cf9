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

public final class TwitterAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.TwitterResult payload;

    public TwitterAction(ScanResultItem.TwitterResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_x, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Runs before parsing, so it is called in every case.
        h_2.b("function", "X", EventTracker.getInstance(), "CLK_Function_ScanResult");
        Pattern pattern = Pattern.compile("twitter://user\\?screen_name=(.*)");
        Matcher matcher = pattern.matcher((String)payload.data.engine);
        String s = null;
        if (matcher.matches() && matcher.group(1) != null)
        {
            s = matcher.group(1);
        }
        try
        {
            scanResultActivity.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse((new StringBuilder("twitter://user?screen_name=")).append(s).toString())));
            return;
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            scanResultActivity.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse((new StringBuilder("https://twitter.com/#!/")).append(s).toString())));
        }
    }
}
