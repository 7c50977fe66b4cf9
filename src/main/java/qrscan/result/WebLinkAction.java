/*
 * Runs a web search for a product payload. When AdManager allows an I_OpenBrowser interstitial and
 * reports it ready, it shows that ad and leaves the search to WebLinkAdCallback; otherwise it
 * calls ScanResultItem.searchWeb at once. A missing handler shows a short toast.
 */
package qrscan.result;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.applovin.impl.mediation.ads.h_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import adtype.AdType;
import ads.mediation.AdManager;
import app.analytics.EventTracker;
import one.browser.video.downloader.web.navigation.R;

public final class WebLinkAction extends ScanResultItem.ResultAction
{
    public final ScanResultItem.ProductResult payload;

    public WebLinkAction(ScanResultItem.ProductResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_search, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // The payload is used through its ScanResultItem base so the toast below can reach its
        // context field.
        ScanResultItem scanResultItem = payload;
        // Runs before the ad check, so it is called on both the ad path and the direct path.
        h_2.b("function", "URL", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // Show an interstitial first when one is available; the callback opens the link afterwards.
            if (AdManager.getInstance().shouldShowAd(AdType.Interstitial, "I_OpenBrowser") &&
                AdManager.getInstance().isReady())
            {
                // The callback gets this action and the activity and runs the same search on both
                // close and failure to show.
                AdManager.getInstance().showInterstitial(scanResultActivity,
                        "I_OpenBrowser", new WebLinkAdCallback(this, scanResultActivity));
                // Returning here keeps the search from running twice, once now and once from the
                // callback.
                return;
            }
            // Direct path when no ad is shown.
            ScanResultItem.searchWeb(scanResultActivity, scanResultItem.data);
            return;
        }
        catch (ActivityNotFoundException e)
        {
            // The message string is read from the payload's context, not from the activity.
            Toast.makeText(scanResultActivity, scanResultItem.context.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
