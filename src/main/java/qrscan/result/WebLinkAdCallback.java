/*
 * Completes a WebLinkAction after its interstitial: whether the ad closes or fails to show, it
 * runs ScanResultItem.searchWeb with the action's payload data in the stored activity.
 */
package qrscan.result;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import ads.mediation.AdManager;

public final class WebLinkAdCallback implements AdManager.AdCallback
{
    public final WebLinkAction action;
    public final ScanResultActivity activity;

    public WebLinkAdCallback(WebLinkAction webLinkAction, ScanResultActivity scanResultActivity)
    {
        action = webLinkAction;
        activity = scanResultActivity;
    }

    @Override
    public final void onAdFailedToShow()
    {
        // Runs after WebLinkAction.perform has returned, so its try no longer covers this call.
        CryptoContext data = action.payload.data;
        ScanResultItem.searchWeb(activity, data);
    }

    @Override
    public final void onAdClosed()
    {
        // Same search as on failure, so the user reaches the result either way.
        CryptoContext data = action.payload.data;
        ScanResultItem.searchWeb(activity, data);
    }
}
