/*
 * Opens a scanned product result through ResultHandler.searchWeb, with an interstitial ad first
 * when one is ready. perform logs the click, then either shows the "I_OpenBrowser" interstitial
 * and leaves the open to its listener, or calls searchWeb at once. openBrowser is the listener's
 * path and carries its own catch, since a callback can fire after perform has returned.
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

public final class UrlAction extends ResultHandler.ResultAction
{
    /**
     * The handler whose result is passed to ResultHandler.searchWeb on every path.
     */
    public final ResultHandler.ProductHandler handler;

    public UrlAction(ResultHandler.ProductHandler productHandler, String title)
    {
        super(R.drawable.ic_globle, title);
        handler = productHandler;
    }

    @Override
    public void perform(final Activity activity)
    {
        StringUtils.logEvent("function", "URL", Analytics.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // Show an interstitial first when allowed and ready; the result opens once it is done
            if(AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, "I_OpenBrowser") && AdsManager.getInstance().isInterstitialReady())
            {
                // Both callbacks call openBrowser, so a failed ad and a closed ad end the same
                // way; on this branch the result opens only through one of them.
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
                // No ready ad: the result opens immediately, and a missing app is caught just
                // below.
                ResultHandler.searchWeb(activity, handler.result);
            }
        }
        catch(ActivityNotFoundException _ex)
        {
            // The text comes from the handler's context.
            Toast.makeText(activity, handler.context.getString(R.string.no_app_to_open), 0).show();
        }
    }

    /**
     * Opens the result for the ad listener and turns a missing app into the same toast perform
     * would show.
     */
    private void openBrowser(Activity activity)
    {
        try
        {
            ResultHandler.searchWeb(activity, handler.result);
        }
        catch(ActivityNotFoundException _ex)
        {
            // The toast text again comes from the handler's context; 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, handler.context.getString(R.string.no_app_to_open), 0).show();
        }
    }
}
