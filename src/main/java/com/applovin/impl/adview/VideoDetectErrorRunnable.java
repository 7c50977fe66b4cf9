package com.applovin.impl.adview;

import android.view.View;

import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

import app.download.ui.WebBrowserTabFragment;

/**
 * Holder of the program's own code, built as {@code new VideoDetectErrorRunnable(target, n)} and posted to the main
 * thread: it switches on n.
 * Case 1: WebBrowserTabFragment's detect callback, the page script reported an error, so the
 * video button shows its error mark (MovableFloatingActionButtonLayout.resetVideoFab hides it).
 */
public final class VideoDetectErrorRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public VideoDetectErrorRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                MovableFloatingActionButtonLayout layout = ((WebBrowserTabFragment) this.target).movableFabLayout;
                if (layout != null && layout.detectedVideosErrorIv != null) {
                    layout.detectedVideosErrorIv.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                return;
        }
    }
}
