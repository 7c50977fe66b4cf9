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

// -------------------------------------------- Instagram -------------------------------------------

public final class InstagramAction extends ResultHandler.ResultAction
{

    public final ResultHandler.InstagramHandler handler;

    public InstagramAction(ResultHandler.InstagramHandler handler, String title)
    {
        super(R.drawable.ic_instagram, title);
        this.handler = handler;
    }

    @Override
    public void perform(Activity activity)
    {
        StringUtils.logEvent("function", "Instagram", Analytics.getInstance(), "CLK_Function_ScanResult");
        String username = null;
        Matcher matcher = Pattern.compile("instagram://user\\?username=(.*)").matcher((String) handler.result.text);
        if(matcher.matches() && matcher.group(1) != null)
        {
            username = matcher.group(1);
        }
        Uri INSTAGRAM_URI = Uri.parse("http://instagram.com/_u/" + username);
        Intent intent = new Intent(Intent.ACTION_VIEW, INSTAGRAM_URI);
        // Limiting the intent to this package is what makes the catch below fire when the
        // Instagram app is not installed.
        intent.setPackage("com.instagram.android");
        try
        {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("http://instagram.com/")).append(username).toString())));
        }
    }
}
