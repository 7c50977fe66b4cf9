/*
 * Opens a scanned web-link result through ResultHandler.searchWeb, with an interstitial ad first
 * when one is ready. perform logs the click, then either shows the "I_OpenBrowser" interstitial
 * and lets its listener open the link, or opens it at once. It follows UrlAction's flow but takes
 * a ResultHandler.UrlHandler and reads the toast text from the activity.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import adtype.AdType;
import analytics.Analytics;
import com.velvotra.core.AdsManager;
import app.callback.StringUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

public final class WebAction extends ResultHandler.ResultAction {

    /**
     * The handler whose result is opened on every path.
     */
    public final ResultHandler.UrlHandler handler;

    public WebAction(ResultHandler.UrlHandler handler, String title)
    {
        super(R.drawable.ic_globle, title);
        this.handler = handler;
    }

    @Override
    public void perform(final Activity activity)
    {
        StringUtils.logEvent("function", "URL", Analytics.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // Show an interstitial first when allowed and ready; the URL opens once it is done
            if(AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, "I_OpenBrowser") && AdsManager.getInstance().isInterstitialReady())
            {
                // Failure and close both lead to openBrowser, so the link opens whether or not the
                // ad is shown to the end.
                AdsManager.getInstance().showInterstitial(activity, "I_OpenBrowser", new AdsManager.InterstitialAdListener() {

                    @Override
                    public void onInterstitialFailed()
                    {
                        openBrowser(activity);
                    }

                    @Override
                    public void onAdClosed()
                    {
                        openBrowser(activity);
                    }
                });
            }
            else
            {
                // No ready ad: open straight away, with a missing app caught just below.
                ResultHandler.searchWeb(activity, handler.result);
            }
        }
        catch(ActivityNotFoundException _ex)
        {
            // Unlike UrlAction, the message is read from the activity itself.
            Toast.makeText(activity, activity.getString(R.string.no_app_to_open), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs from the ad listener, possibly after perform has returned, so it needs its own catch
     * for a missing app.
     */
    private void openBrowser(Activity activity)
    {
        try
        {
            ResultHandler.searchWeb(activity, handler.result);
        }
        catch(ActivityNotFoundException _ex)
        {
            Toast.makeText(activity, activity.getString(R.string.no_app_to_open), Toast.LENGTH_SHORT).show();
        }
    }
}
