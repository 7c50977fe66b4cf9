package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import analytics.Analytics;
import app.callback.StringUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// -------------------------------------------- Tweeters -------------------------------------------

public final class TwitterAction extends ResultHandler.ResultAction
{
    public final ResultHandler.TwitterHandler handler;


    public TwitterAction(ResultHandler.TwitterHandler handler, String title)
    {
        super(R.drawable.ic_chat, title);
        this.handler = handler;
    }

    @Override
    public void perform(Activity activity)
    {
        StringUtils.logEvent("function", "X", Analytics.getInstance(), "CLK_Function_ScanResult");
        String username = null;
        Matcher matcher = Pattern.compile("twitter://user\\?screen_name=(.*)").matcher((String) handler.result.text);
        if(matcher.matches() && matcher.group(1) != null)
        {
            username = matcher.group(1);
        }
        try
        {
            // The app URI is rebuilt from the extracted name instead of reusing the scanned text;
            // no package is set, so any app registered for the twitter scheme can take it.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("twitter://user?screen_name=")).append(username).toString())));
        }
        catch (ActivityNotFoundException _ex)
        {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("https://twitter.com/#!/")).append(username).toString())));
        }
    }

}
