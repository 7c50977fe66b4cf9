package com.applovin.impl;

import android.widget.Toast;

import app.fileops.FileCopyTask;

import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code under a shortened name (not an AppLovin class), built as
 * {@code new ia_2(target, n)} and posted to the main thread: run() switches on n.
 * Case 3: app.fileops.FileCopyTask ran out of memory while copying through channels and copies
 * again with plain streams; the user is told so.
 * Case 4 (app.detect.WebMediaDetector's clipboard clearing) is not written yet.
 */
public final class ia_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ia_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                FileCopyTask task = (FileCopyTask) target;
                Toast.makeText(task.context, task.context.getString(R.string.copy_low_memory), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
