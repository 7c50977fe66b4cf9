/*
 * Shows the interstitial for entering the daily forecast page when run. If the activity is
 * finishing or destroyed, it goes straight to the daily forecast page. Otherwise it dismisses any
 * attached loading dialog and gives AdManager an InterstitialAdListener, which starts the same
 * page once the ad ends.
 */
package ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import ads.mediation.AdManager;

import app.control.ActionCallback;

import loading.LoadingDialogFragment;

public final class InterstitialAdRunnable implements Runnable {
    public final FragmentActivity activity;
    public final ActionCallback callback;

    public final LoadingDialogFragment loadingDialog;

    public InterstitialAdRunnable(
            FragmentActivity activity,
            ActionCallback callback,
            LoadingDialogFragment loadingDialog
    ) {
        this.activity = activity;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        Activity activity = this.activity;
        boolean isFinishing = activity.isFinishing();

        ActionCallback callback = this.callback;
        // A dead activity cannot host the ad, so the page is started directly and no ad is
        // requested.
        if (isFinishing || activity.isDestroyed()) {
            callback.startDailyForecastPage();
            return;
        }
        WeatherAdsInterstitialHelper.LOG.info("bugs: showAds loading dismiss" + (loadingDialog != null));

        LoadingDialogFragment dialog = this.loadingDialog;
        // The dialog is dismissed only while attached, and with state loss allowed, so the
        // dismissal can still run after the activity state has been saved.
        if (dialog != null && !activity.isFinishing() && !activity.isDestroyed() && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }

        AdManager.getInstance().showInterstitial(
                activity,
                "I_WeatherDailyForecastPageEnter",
                new InterstitialAdListener(callback)
        );
    }
}
