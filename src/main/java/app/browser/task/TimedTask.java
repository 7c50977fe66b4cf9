/*
 * Runs one of three jobs keyed by kind, each using a long value. Kinds 0 and 1 remove the download
 * task with that id through DownloadManager2, and kind 1 then posts DispatchRunnable5 of kind 15
 * for the batch view to the main thread. Any other kind treats the value as a start time and
 * blocks, checking every 200 ms, until the ad is loaded or a timeout passes. It then posts the
 * matching step to the activity's main handler.
 */
package app.browser.task;

import android.os.SystemClock;

import app.dispatch4.DispatchRunnable5;
import app.download.view.DownloadTaskView;
import app.download.view.TaskBatchView;
import app.download.tasks.DownloadManager2;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.mvp.MvpView;
import app.remoteconfig.RemoteConfigManager2;
import app.tasks5.ActionRunnable;

import com.velvotra.core.AdsManager;
import com.ironsource.F_2;
import com.ironsource.P_2;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import ads2.BaseAppOpenLandingActivity;

public final class TimedTask implements Runnable {
    public final int kind;
    public final MvpView target;
    /**
     * time is a task id for kinds 0 and 1, and an elapsedRealtime start stamp for the waiting
     * kind.
     */
    public final long time;

    public TimedTask(MvpView view, long j, int i) {
        this.kind = i;
        this.target = view;
        this.time = j;
    }

    @Override
    public final void run() {
        long j = this.time;
        MvpView view = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 posts nothing afterwards.
                DownloadManager2.getInstance(((DownloadTaskView) view).getContext()).removeTask(j);
                return;
            case 1:
                Logger2 logger2 = DownloadedListPresenter.logger;
                TaskBatchView taskBatchView = (TaskBatchView) view;
                DownloadManager2.getInstance(taskBatchView.getContext()).removeTask(j);
                MainThreadRunner.post(new DispatchRunnable5(taskBatchView, 15));
                return;
            default:
                BaseAppOpenLandingActivity baseAppOpenLandingActivity = (BaseAppOpenLandingActivity) view;
                baseAppOpenLandingActivity.getClass();
                // Poll until the app open ad is ready or the configured load duration has passed
                while (true) {
                    AdsManager.LoadableAd loadableAd = AdsManager.getInstance().bannerAd;
                    Logger2 logger22 = BaseAppOpenLandingActivity.logger;
                    if (loadableAd != null && loadableAd.isLoaded()) {
                        logger22.info("App open is ready, begin to show");
                        baseAppOpenLandingActivity.mainHandler.post(new P_2(baseAppOpenLandingActivity, 18));
                        // The ready path posts one step at once and a second step 2000 ms later.
                        baseAppOpenLandingActivity.mainHandler.postDelayed(new ActionRunnable(baseAppOpenLandingActivity, 13), 2000L);
                        return;
                    } else if (SystemClock.elapsedRealtime() - j >= RemoteConfigManager2.getInstance().getLong(8000L, "ads", "LoadAppOpenAdDuration")) {
                        logger22.info("wait timeout");
                        baseAppOpenLandingActivity.mainHandler.post(new F_2(baseAppOpenLandingActivity, 16));
                        return;
                    } else {
                        logger22.info("wait for 200 and check again");
                        // An interrupt is only logged and the loop keeps checking, so interruption
                        // does not end the wait.
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            logger22.error(null, e);
                        }
                    }
                }
        }
    }
}
