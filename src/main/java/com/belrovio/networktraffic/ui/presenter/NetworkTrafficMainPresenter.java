/*
 * Runs a network traffic scan on a background task and hands the result to the attached view,
 * never sooner than a requested minimum time after the start. startScan sets isScanning and
 * creates a ScanTask wired to the shared ResultCallback. The callback either calls the view at
 * once or posts the result on the main-thread Handler for the remaining time. onViewAttached must
 * run first, because it creates that Handler. cancelScan detaches and cancels the task and drops
 * any posted result, so the next startScan can begin.
 */
package com.belrovio.networktraffic.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.mvp2.BasePresenter;

import trafficcontract.NetworkTrafficMainView;
import trafficcontract.NetworkTrafficPresenter;

import androidx.core.util.Pair;

import java.util.List;

import app.lifecycle2.Logger2;

import trafficmodel.ScanResult;
import trafficmodel.TrafficEntry;

import app.mvp.MvpView;

import runnable.ScanResultRunnable;

import task.ScanTask;

import app.util.TaskUtils;

public class NetworkTrafficMainPresenter extends BasePresenter
        implements NetworkTrafficPresenter {

    public static final Logger2 LOG =
            Logger2.create(NetworkTrafficMainPresenter.class);

    public boolean isScanning = false;
    /**
     * One callback is shared by every scan; it reads lastStartTime and minDelayMillis when a
     * result arrives, so startScan sets both before the task runs.
     */
    public final ResultCallback resultCallback = new ResultCallback();

    public ScanTask currentTask;

    public Handler mainHandler;

    public long minDelayMillis;
    public long lastStartTime;

    @Override
    public final void onViewAttached(MvpView view) {
        // Held-back results are posted here, so they run on the main thread, where the view can be
        // updated.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void startScan(int scanType, long minimumScanTimeMillis) {

        // view comes from BasePresenter; without an attached view nothing starts and isScanning
        // stays as it was.
        final NetworkTrafficMainView mainView = (NetworkTrafficMainView) view;
        if(mainView == null) {
            return;
        }

        // A second start while a scan is running is ignored. isScanning is cleared when a scan
        // ends or is cancelled.
        if (isScanning) {
            LOG.debug("isScanning");
            return;
        }

        isScanning = true;

        minDelayMillis = minimumScanTimeMillis;
        lastStartTime = System.currentTimeMillis();

        currentTask = new ScanTask(mainView.getContext(), scanType);
        currentTask.callback = resultCallback;
        TaskUtils.executeParallel(currentTask, new Void[0]);
    }

    @Override
    public final void cancelScan() {

        if(currentTask != null) {
            currentTask.callback = null;
            currentTask.cancel(true);
            currentTask = null;
        }
        if(mainHandler != null) {
            // Drops any result that onScanResult posted and that is still waiting, so a cancelled
            // scan cannot reach the view later.
            mainHandler.removeCallbacksAndMessages(null);
        }
        isScanning = false;
    }

    public final class ResultCallback {

        public final void onScanResult(Pair<List<TrafficEntry>, ScanResult> result) {

            final NetworkTrafficMainView mainView = (NetworkTrafficMainView) view;
            if(mainView == null) {
                isScanning = false;
                return;
            }

            // Example: with minDelayMillis 1500, a result after 400 ms is posted with a delay of
            // 1100 ms; a result after 1600 ms is delivered at once.
            final long timeFromStart = System.currentTimeMillis() - lastStartTime;

            if(timeFromStart < minDelayMillis) {
                // Hold the result until the minimum scan time has passed
                mainHandler.postDelayed(new ScanResultRunnable(this, mainView, result, 0),
                        minDelayMillis - timeFromStart);
            } else {
                mainView.onScanComplete(result);
                isScanning = false;
            }
        }

        /** Hands a result that was held back to the view, which ends the scan. */
        public final void deliver(NetworkTrafficMainView mainView, Pair<List<TrafficEntry>, ScanResult> result) {
            mainView.onScanComplete(result);
            isScanning = false;
        }
    }
}
