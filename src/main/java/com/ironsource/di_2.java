package com.ironsource;

import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;
import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;

import app.download.ui.WebBrowserTabFragment;

/**
 * Holder of the program's own code, built as {@code new di_2(target, n)} and posted to the main
 * thread: it switches on n.
 * Case 1: WebBrowserTabFragment's image detection, the tab went on to another page, so the image
 * button's count starts again from none.
 * Case 5: app.ui.MenuActionClickListener's fast backward in the floating window, 500 ms after the
 * last tap: the player (target is its FloatingVideoPlayer.Host) seeks to the pending position.
 * The tree also posts n = 3 (ProductPageWebViewClient) and 7 (NewsApiClient); their cases belong
 * here once those classes compile.
 */
public final class di_2 implements Runnable {
    public final Object a;
    public final int b;

    public di_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 1: {
                MovableFloatingActionButtonLayout layout = ((WebBrowserTabFragment) this.a).movableFabLayout;
                if (layout != null) {
                    layout.updateDetectedCount(0);
                }
                return;
            }
            case 5: {
                ((FloatingVideoPlayer.Host) this.a).outer.applyPosition(true);
                return;
            }
            default:
                return;
        }
    }
}
