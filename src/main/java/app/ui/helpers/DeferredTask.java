/*
 * Performs one of four deferred jobs picked by kind, casting target to the type that kind needs.
 * Kind 1 does file work on whatever thread runs it and then posts the result to the main thread.
 * Kind 2 is the timeout step of an app-open wait. It stops for a finishing activity, marks the
 * landing state for a paused one, shows an available ad on the UI thread, or goes on without an
 * ad.
 */
package app.ui.helpers;

import android.os.Environment;

import adtype.AdType;

import app.ads.DravoVex;
import app.ads.AdProvider;
import ads.BenchAdsManager;

import app.dispatch.DispatchRunnable;
import app.log2.MainThreadRunner;

import com.velvotra.director.activity.AppOpenReadyTimer;
import com.velvotra.director.activity.BaseAppOpenLandingActivity;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.inmobi.media.ec_2;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

import app.ads.callbacks.ActionRunnable;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs one of several deferred actions, chosen by kind.
 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * Target and kind must match as the switch below expects, or run throws ClassCastException.
     */
    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ((StyledPlayerControlView) target).o(); break;
            case 1: {
                DocumentsBrowserPresenter presenter = (DocumentsBrowserPresenter) target;
                // Scans external storage /Download, groups the files by date, and hands the list
                // to the main thread as DispatchRunnable kind 12.
                ArrayList files = DocumentsBrowserPresenter.groupByDate(DocumentsBrowserPresenter.collectFiles(
                        new File(Environment.getExternalStorageDirectory() + "/Download")));
                MainThreadRunner.post(new DispatchRunnable(12, presenter, files));
                break;
            }
            case 2: {
                AppOpenReadyTimer task = (AppOpenReadyTimer) target;
                BaseAppOpenLandingActivity.LOG.debug("wait timeout");
                BaseAppOpenLandingActivity activity = task.activity;
                // A finishing activity gets nothing: no ad is shown and proceedWithoutAd is not
                // called.
                if (activity.isFinishing()) {
                    break;
                }
                // For a paused activity, only the static landingState is set, so no ad is shown
                // now and proceedWithoutAd is not called.
                if (activity.isPaused) {
                    BaseAppOpenLandingActivity.LOG.debug("Current activity is paused, cancel current show.");
                    BaseAppOpenLandingActivity.landingState =
                            BaseAppOpenLandingActivity.LandingState.ReadyToShowBenchAdsButViewPaused;
                    break;
                }
                // A ready ad is shown through ActionRunnable kind 0 on the UI thread; otherwise the
                // activity proceeds without it and "not_ready" is logged.
                AdProvider p = BenchAdsManager.getInstance().getAvailableProvider(AdType.AppOpen, DravoVex.POLICY_VELVOTRA_NO_ADS);
                if (p != null) {
                    activity.runOnUiThread(new ActionRunnable(0, activity, p));
                } else {
                    activity.proceedWithoutAd();
                    ads.mediation.AdManager.reportAdEvent(AdType.AppOpen,
                            activity.getAdScene(), "not_ready");
                }
                break;
            }
            // Any kind other than 0, 1 or 2 takes this branch.
            default: ec_2.c((ec_2) target); break;
        }
    }
}
