/*
 * Runs a confirmed junk scan and shows its progress. showConfirm keeps the task and starts
 * ScanJunkRunnable on one thread and a ProgressPoller on another. While running is true, the
 * poller posts a progress update through the handler every 200 ms, and each update reads scanTask
 * and the view only when it runs. onDetach flags the scan and its sub-states cancelled, drops the
 * task and clears the handler's queue.
 */
package com.belrovio.mireria.ui.presenter;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;

import app.scan.ScanCacheState;
import app.scan.ScanFileState;
import app.scan.ScanJunkTask;

import junkrunner.ScanJunkRunnable;

import ui.views.ConfirmView;
import ui.views.ResultsView;

import app.mvp.MvpView;

import app.mvp2.BasePresenter;

public class ScanJunkPresenter extends BasePresenter implements ConfirmView {
    /**
     * Volatile, so the poller thread sees writes made on other threads.
     */
    public volatile boolean running = true;
    public Handler handler;
    public ScanJunkTask scanTask;
    public static final Logger2 LOG = Logger2.forClass(ScanJunkPresenter.class);

    @Override
    public void showConfirm(@NonNull ScanJunkTask scanTask, boolean canceled) {
        this.scanTask = scanTask;

        new Thread(new ScanJunkRunnable(this, canceled)).start();

        // Set before the poller thread starts, so its loop is entered.
        running = true;
        new Thread(new ProgressPoller()).start();
    }

    @Override
    public void onAttach(MvpView view) {
        handler = new Handler();
    }

    @Override
    public void onDetach() {
        if (scanTask != null) {
            // Flag the running scan and its sub-scans as cancelled
            scanTask.cancelled = true;
            ScanCacheState cacheState = scanTask.cacheState;
            if (cacheState != null) {
                cacheState.cancelled = true;
            }
            ScanFileState fileState = scanTask.fileState;
            if (fileState != null) {
                fileState.cancelled = true;
            }
            scanTask = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public final class ProgressPoller implements Runnable {
        public final ScanJunkPresenter presenter = ScanJunkPresenter.this;

        @Override
        public void run() {
            while (running) {
                handler.post(() -> {
                    // Once onDetach has set scanTask to null, updates posted after that do
                    // nothing.
                    if (scanTask == null) {
                        return;
                    }
                    ResultsView resultsView = (ResultsView) view;
                    if (resultsView == null) {
                        return;
                    }
                    resultsView.showIndexedItems(scanTask.getProgress());
                });

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps going while running is true.
                    LOG.logError(null, e);
                }
            }
        }
    }
}
