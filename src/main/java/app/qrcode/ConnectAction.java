/*
 * Starts a Wi-Fi connection for a scanned network result held by a ResultHandler.WifiHandler.
 * perform logs the click, asks ResultHandler.WifiHandler.connectWifi for the Intent to launch, and
 * starts it from the given activity.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import analytics.Analytics;
import app.callback.StringUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

public final class ConnectAction extends ResultHandler.ResultAction {


    public final ResultHandler.WifiHandler handler;

    public ConnectAction(ResultHandler.WifiHandler handler, String title)
    {
        super(R.drawable.ic_wifi, title);
        this.handler = handler;
    }

    @Override
    public void perform(Activity activity)
    {
        StringUtils.logEvent("function", "Connect", Analytics.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // connectWifi receives both the handler and the activity and returns the Intent that
            // is started here.
            activity.startActivity(ResultHandler.WifiHandler.connectWifi(handler, activity));
        }
        catch(ActivityNotFoundException _ex)
        {
            Activity activity2 = activity;
            // The message text is read from the handler's context rather than the activity; only
            // the toast itself is bound to the activity.
            Toast.makeText(activity2, handler.context.getString(R.string.no_app_to_open), 0).show();
        }
    }
}
