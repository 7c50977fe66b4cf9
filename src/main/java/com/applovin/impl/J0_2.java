package com.applovin.impl;

import app.download.notification.DownloadNotifications;
import app.download4.DownloaderCallbackImpl;

/**
 * Holder of the program's own code, built as {@code new J0_2(target, taskId, kind)}.
 * Kind 1: posted to the main thread by DownloaderCallbackImpl.onPaused, so that the task's
 * notification shows the paused state.
 */
public final class J0_2 implements Runnable {
    public final Object target;
    public final long taskId;
    public final int kind;

    public J0_2(Object target, long taskId, int kind) {
        this.target = target;
        this.taskId = taskId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                DownloadNotifications.updateNotification(((DownloaderCallbackImpl) this.target).context, this.taskId);
                return;
            default:
                return;
        }
    }
}
