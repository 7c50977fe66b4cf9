package com.ironsource;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.sollevik.feature.browser.ui.view.TabWebView;

/**
 * A posted step of a screen, built as new dk_2(target, kind).
 * Kind 1: the network traffic list, just re-sorted by mobile bytes, is shown from its top.
 * Kind 3: half a second after a page's progress was first seen at or below 90, the web view's
 * chrome client stops holding progress back (lower values are shown again).
 */
public final class dk_2 implements Runnable {
    public final Object target;
    public final int kind;

    public dk_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((NetworkTrafficMainActivity) target).appsRecyclerView.scrollToPosition(0);
                return;
            case 3:
                ((TabWebView.CustomChromeClient) target).mProgressPosted = false;
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
