package io.bidmachine.media3.ui;

import android.app.Activity;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;

/**
 * Holder of the program's own code, built as {@code new j_2(target, n)}: it switches on n.
 * Case 1: the recent-apps screen's title-bar back button closes the screen.
 * Case 3: the URL editor's clear-history button asks first, in the clear-history dialog.
 */
public final class j_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((Activity) target).finish();
                return;
            default:
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) target;
                new WebBrowserEditUrlActivity.ClearHistoryDialog().showSafely(activity, "ClearHistoryConfirmDialogFragment");
                return;
        }
    }

    /**
     * A step of the BidMachine SDK's embedded player UI under a shortened name, which a merged
     * holder (ui.listeners.ActionRunnable kind 3) calls. Nothing of the SDK's player UI is ever
     * created, so it does nothing.
     */
    public static void a(j_2 self) {
    }

    /**
     * Another click step of the same embedded player UI, which app.dispatch4.ActionClickListener
     * kind 20 calls with the clicked view; it does nothing, for the same reason.
     */
    public static void c(j_2 self, View view) {
    }
}
