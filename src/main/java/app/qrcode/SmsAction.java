/*
 * Opens a messaging app for a scanned SMS result held by a ResultHandler.SmsHandler. perform logs
 * the click, lets ResultHandler.SmsHandler.createSmsIntent build the Intent from the handler, and
 * starts it.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import analytics.Analytics;
import app.callback.StringUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

public final class SmsAction extends ResultHandler.ResultAction {

    public final ResultHandler.SmsHandler handler;

    public SmsAction(ResultHandler.SmsHandler handler, String title)
    {
        super(R.drawable.ic_sms, title);
        this.handler = handler;
    }

    @Override
    public void perform(Activity activity)
    {
        StringUtils.logEvent("function", "SMS", Analytics.getInstance(), "CLK_Function_ScanResult");

        try
        {
            // Only ActivityNotFoundException is caught; any other exception from building or
            // starting the Intent propagates.
            activity.startActivity(ResultHandler.SmsHandler.createSmsIntent(handler));
        }
        catch(ActivityNotFoundException _ex)
        {
            Activity activity2 = activity;
            // Short toast, 0 being Toast.LENGTH_SHORT.
            Toast.makeText(activity2, activity2.getString(R.string.no_app_to_open), 0).show();
        }
    }
}
