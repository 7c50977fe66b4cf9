/*
 * Click listener with four targets chosen by kind: 0 opens the system account chooser from
 * VTSetSecurityActivity, 1 reloads news in NewsListFragment, 2 finishes any activity, and any
 * other value dismisses SetAsDefaultDialogFragment.
 */
package app.security.ui;

import android.accounts.AccountManager;
import android.os.Build;
import android.view.View;
import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.GoogleApiAvailability;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.belnorex.security.LockController;
import com.belnorex.security.VTSetSecurityActivity;

import ads.mediation.AdManager;
import app.lifecycle2.Logger2;
import app.news.NewsListFragment;

import one.browser.video.downloader.web.navigation.R;

public final class SetupClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public SetupClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                VTSetSecurityActivity activity = (VTSetSecurityActivity) this.target;
                Logger2 logger2 = VTSetSecurityActivity.LOG;
                // The chooser opens only when Google Play services report SUCCESS and the device
                // runs API 26 or later, which this seven-argument newChooseAccountIntent needs.
                // Otherwise the click does nothing.
                if (!(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext()) != ConnectionResult.SUCCESS || Build.VERSION.SDK_INT < 26)) {
                    // Offers only the two listed account types; the choice comes back through the
                    // activity's activityLauncher.
                    activity.activityLauncher.launch(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google", "com.google.android.legacyimap"}, activity.getString(R.string.please_choose_an_email_address), null, null, null));
                    LockController.getInstance();
                    // grantTempUnlock and skipNextAppOpenAd run only on this path, right after the
                    // chooser is launched; the getInstance calls before them discard their
                    // results.
                    LockController.grantTempUnlock(activity);
                    AdManager.getInstance();
                    AdManager.skipNextAppOpenAd();
                    return;
                }
                break;
            case 1:
                NewsListFragment news_list_fragment = (NewsListFragment) this.target;
                // Hides the empty state and shows the refresh spinner before loadNews(true) starts
                // the reload.
                news_list_fragment.emptyGroup.setVisibility(View.GONE);
                news_list_fragment.refreshLayout.setRefreshing(true);
                news_list_fragment.loadNews(true);
                break;
            case 2:
                ((android.app.Activity) this.target).finish();
                break;
            default:
                ((SetAsDefaultActivity.SetAsDefaultDialogFragment) this.target).dismiss();
        }


    }
}
