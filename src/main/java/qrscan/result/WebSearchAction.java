/*
 * Runs a web search for a URL payload. When AdManager allows an I_OpenBrowser interstitial and
 * reports it ready, it shows that ad and leaves the search to WebSearchAdCallback; otherwise it
 * calls ScanResultItem.searchWeb at once.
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

public final class WebSearchAction  extends ScanResultItem.ResultAction
{
    public final ScanResultItem.UrlResult payload;

    public WebSearchAction(ScanResultItem.UrlResult payload, String label)
    {
        super(R.drawable.qr_ic_vector_action_search, label);
        this.payload = payload;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity)
    {
        // Runs before the ad check, so it happens on either path.
        h_2.b("function", "URL", EventTracker.getInstance(), "CLK_Function_ScanResult");
        try
        {
            // Both checks must pass, and shouldShowAd is checked first.
            if (AdManager.getInstance().shouldShowAd(AdType.Interstitial, "I_OpenBrowser") &&
                    AdManager.getInstance().isReady())
            {
                // The callback gets this action and the activity and performs the search once the
                // ad ends or fails.
                AdManager.getInstance().showInterstitial(scanResultActivity,
                        "I_OpenBrowser", new WebSearchAdCallback(this, scanResultActivity));
                // Returning here keeps the direct search below from also running.
                return;
            }
            // Direct path when no ad is shown.
            ScanResultItem.searchWeb(scanResultActivity, payload.data);
            return;
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            // Unlike WebLinkAction, the message string is read from the activity.
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
