package com.applovin.impl;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

/**
 * Holder of the program's own code (not an AppLovin class), built as {@code new DownloadButtonClickListener(target, n)}:
 * onClick() switches on n.
 * Case 2: PreviewImageActivity's download button; marks the download as asked for and closes the
 * screen, whose finish() hands the selection back with key_if_download set.
 */
public final class DownloadButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DownloadButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                PreviewImageActivity activity = (PreviewImageActivity) this.target;
                activity.downloadRequested = true;
                activity.finish();
                return;
        }
    }
}
