/*
 * When an ad has been shown on the tab manager screen, this posts follow-up work to a new Handler
 * instead of running it inside the ad callback itself.
 */
package app.callback2;

import android.os.Handler;

import ads.mediation.AdManager;

import com.applovin.impl.mb_2;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

public final class TabManageAdListener implements AdManager.AdShowedListener {
    public final WebBrowserManageTabActivity activity;

    public TabManageAdListener(WebBrowserManageTabActivity manageTabActivity) {
        this.activity = manageTabActivity;
    }

    @Override // ads.mediation.AdManager.AdShowedListener
    public final void onAdShowed() {
        new Handler().post(new mb_2(this, 3));
    }
}
