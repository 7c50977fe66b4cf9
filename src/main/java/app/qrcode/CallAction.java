/*
 * Opens the phone dialer for a scanned phone-number result held by a ResultHandler.PhoneHandler.
 * perform logs the click, then starts a DIAL intent whose URI is the result text, so the user
 * still has to press call.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import analytics.Analytics;
import app.callback.StringUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class CallAction extends ResultHandler.ResultAction {

    public final ResultHandler.PhoneHandler handler;

    public CallAction(ResultHandler.PhoneHandler handler, String title)
    {
        super(R.drawable.ic_call, title);
        this.handler = handler;
    }

    @Override
    public void perform(Activity activity)
    {
        StringUtils.logEvent("function", "CALL", Analytics.getInstance(), "CLK_Function_ScanResult");

        try
        {
            // Every "TEL" becomes "tel", so TEL:12345 parses as tel:12345; intent scheme matching
            // is case-sensitive, and the upper-case form would not reach the dialer.
            activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(((String) handler.result.text).replace("TEL", "tel"))));
        }
        catch(ActivityNotFoundException _ex)
        {
            Activity activity2 = activity;
            // Short toast when no dialer exists; 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity2, activity2.getString(R.string.no_app_to_open), 0).show();
        }
    }
}
