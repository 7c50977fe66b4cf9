/*
 * Dispatches one of several deferred jobs on a single target chosen by a. Cases 0 to 5 forward to
 * a static method or a UI update, case 6 signals a session close callback, and any other value
 * counts down a CompletionCounter. The counter case decrements pendingCount under the counter's
 * lock, completes it on reaching zero, and records an IllegalStateException if it goes below zero.
 * Once the counter is completed, further calls do nothing.
 */
package com.adjust.sdk;

import camerastate.SessionHolder;

import app.player.ui.CastPlayPresenter;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewSteps;
import com.belrovio.mireria.ui.presenter.ScanJunkPresenter;
import com.inmobi.media.Ya;
import com.sollevik.feature.accelerate.AccelerateRemindActivity;

import app.scan.ScanJunkTask;

import ui.views.ResultsView;

import sync.CompletionCounter;

import org.json.JSONObject;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class l_2 implements Runnable {
    /**
     * Job selector: the SessionHolder constructor always sets 6, while the other constructor
     * accepts any value.
     */
    public final int a;
    public final Object b;

    /**
     * Fixes the job at 6, so run() only calls onClosed on the given callback.
     */
    public l_2(SessionHolder.CloseCallback callback, SessionHolder holder) {
        a = 6;
        this.b = callback;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ActivityHandler.i((ActivityHandler) this.b);
                return;
            case 1:
                MaxNativeAdViewSteps.c((MaxNativeAdView) this.b);
                return;
            case 2:
                {
                    AccelerateRemindActivity activity = (AccelerateRemindActivity) this.b;
                    int defaultFlag = AccelerateRemindActivity.DEFAULT_FLAG;
                    new AccelerateRemindActivity.AdRetryDialogFragment().showSafely(activity, "FailedToLoadAdDialogFragment");
                    return;
                }
            case 3:
                Ya.b((JSONObject) this.b);
                return;
            case 4:
                {
                    ScanJunkPresenter presenter = ((ScanJunkPresenter.ProgressPoller) this.b).presenter;
                    ResultsView view = (ResultsView) presenter.view;
                    // Items are pushed only when a view is attached and a scan task exists; if
                    // either is missing, no update happens.
                    if (view != null) {
                        ScanJunkTask scanTask = presenter.scanTask;
                        if (scanTask != null) {
                            view.showIndexedItems(scanTask.items);
                        }
                    }
                    return;
                }
            case 5:
                CastPlayPresenter.setDetectingState((CastPlayPresenter) this.b);
                return;
            case 6:
                ((SessionHolder.CloseCallback) this.b).onClosed();
                return;
            default:
                {
                    CompletionCounter counter = (CompletionCounter) this.b;
                    Object lock;
                    lock = counter.lock;
                    synchronized (lock) {
                        // A completed counter ignores further decrements.
                        if (!counter.completed) {
                            // The decrement and the test happen under the lock. For example, with
                            // pendingCount 2 the first call leaves 1 and does nothing, and the
                            // second reaches 0 and calls complete().
                            long remaining = counter.pendingCount -= 1L;
                            if (remaining <= 0L) {
                                // More completions than pending items: record the failure
                                if (remaining < 0L) {
                                    // A negative count records an IllegalStateException as the
                                    // failure instead of completing; the nested lock on the same
                                    // monitor is reentrant, so it does not block.
                                    IllegalStateException e = new IllegalStateException();
                                    synchronized (counter.lock) {
                                        counter.failure = e;
                                    }
                                } else {
                                    counter.complete();
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * General constructor: run() treats 0 to 6 as the named cases, and any other value, including
     * a negative one, as the counter job.
     */
    public l_2(Object target, int type) {
        a = type;
        b = target;
    }
}
