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
}
