/*
 * Completes a WebSearchAction after its interstitial: whether the ad closes or fails to show, it
 * runs ScanResultItem.searchWeb with the action's payload data in the stored activity.
 */
package qrscan.result;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import ads.mediation.AdManager;

public final class WebSearchAdCallback implements AdManager.AdCallback
{
    public final WebSearchAction action;
    public final ScanResultActivity activity;

    public WebSearchAdCallback(WebSearchAction webSearchAction, ScanResultActivity scanResultActivity)
    {
        action = webSearchAction;
        activity = scanResultActivity;
    }

    @Override
    public final void onAdFailedToShow()
    {
        // Called after WebSearchAction.perform has already returned, so that method's catch does
        // not cover this call.
        CryptoContext data = action.payload.data;
        ScanResultItem.searchWeb(activity, data);
    }

    @Override
    public final void onAdClosed()
    {
        // Same search as the failure path, so the user reaches it either way.
        CryptoContext data = action.payload.data;
        ScanResultItem.searchWeb(activity, data);
    }
}
