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

public final class WhatsappAction extends ResultHandler.ResultAction {

    public final ResultHandler.WhatsAppHandler handler;

    public WhatsappAction(ResultHandler.WhatsAppHandler handler, String title)
    {
        super(R.drawable.ic_chat_whatsapp, title);
        this.handler = handler;
    }

    @Override
    public void perform(Activity activityWhatsApp)
    {
        StringUtils.logEvent("function", "Whatsapp", Analytics.getInstance(), "CLK_Function_ScanResult");
        String phoneNumber = null;
        Matcher matcher = Pattern.compile("whatsapp://send\\?phone=(.*)").matcher((String) handler.result.text);
        if(matcher.matches() && matcher.group(1) != null)
        {
            phoneNumber = matcher.group(1);
        }
        try
        {
            Uri uri = Uri.parse((new StringBuilder("smsto:")).append(phoneNumber).toString());
            Intent intent = new Intent("android.intent.action.SENDTO");
            // An empty text extra, so the chat opens without a pre-filled message.
            intent.putExtra("android.intent.extra.TEXT", "");
            // setDataAndType sets both at once; calling setData and setType separately would let
            // the second call clear the first.
            intent.setDataAndType(uri, "text/plain");
            // The package restriction makes a missing WhatsApp raise ActivityNotFoundException,
            // which routes to the web fallback.
            intent.setPackage("com.whatsapp");
            activityWhatsApp.startActivity(intent);
        }
        catch(ActivityNotFoundException _ex)
        {
            activityWhatsApp.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("https://api.whatsapp.com/send?phone=")).append(phoneNumber).toString())));
        }
    }
}
