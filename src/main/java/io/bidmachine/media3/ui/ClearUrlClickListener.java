package io.bidmachine.media3.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;

/**
 * Holder of the program's own code, built as {@code new ClearUrlClickListener(target, n)}: it switches on n.
 * Case 1: the URL editor's clear button empties the URL box.
 */
public final class ClearUrlClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClearUrlClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                ((WebBrowserEditUrlActivity) target).urlEditText.setText("");
                return;
        }
    }
}
