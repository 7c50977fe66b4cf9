/*
 * Starts a fresh junk scan each time onSessionEnded runs with a view attached. Any scan already
 * held is flagged cancelled, together with its cache and file sub-states, and then dropped. A new
 * ScanJunkTask is built from the view's context, and PrepareScanRunnable runs on a new thread with
 * this presenter. getSessionData hands that runnable, or anyone else, the current task.
 */
package com.belrovio.mireria.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.lifecycle2.Logger2;

import app.scan.ScanCacheState;
import app.scan.ScanFileState;
import app.scan.ScanJunkTask;

import junkrunner.PrepareScanRunnable;

import ui.views.ContextSessionView;
import ui.views.SessionView;

import app.mvp.MvpView;

import app.mvp2.BasePresenter;

public class PrepareScanJunkPresenter extends BasePresenter implements SessionView {
    public ScanJunkTask scanTask;
    public Handler handler;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public ScanJunkTask getSessionData() {
        return scanTask;
    }

    @Override
    public void onAttach(MvpView view) {
        // Bound to the main looper, so work posted from the scan thread runs on the UI thread;
        // onDetach removes all of it.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSessionEnded() {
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
        ContextSessionView sessionView = (ContextSessionView) view;
        // With no view attached, the old scan stays cancelled and scanTask stays null.
        if (sessionView == null) {
            return;
        }

        scanTask = new ScanJunkTask(sessionView.getContext());

        new Thread(new PrepareScanRunnable(this)).start();
    }

    static {
        Logger2.forClass(PrepareScanJunkPresenter.class);
    }
}
