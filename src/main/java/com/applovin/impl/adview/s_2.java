package com.applovin.impl.adview;

import android.view.View;

import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

import app.download.ui.WebBrowserTabFragment;

/**
 * Holder of the program's own code, built as {@code new s_2(target, n)} and posted to the main
 * thread: it switches on n.
 * Case 2: app.callback.TaskRunnable, a video was detected on the download guide page before the
 * guide was finished, so the floating button (hidden on the guide page) is shown again.
 * The tree also posts n = 3 (ProductPageWebViewClientLite's page timer); its case belongs here
 * once what it does can be read from its callers.
 */
public final class s_2 implements Runnable {
    public final Object a;
    public final int b;

    public s_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 2: {
                MovableFloatingActionButtonLayout layout = ((WebBrowserTabFragment) this.a).movableFabLayout;
                // Nothing is shown when the fragment has no floating button layout.
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                return;
        }
    }
}
