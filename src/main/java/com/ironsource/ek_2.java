package com.ironsource;

import android.view.View;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.sollevik.common.ui.view.DialogEditText;

/**
 * A posted step of a screen, built as new ek_2(target, kind).
 * Kind 1: the network traffic list, just re-sorted by total bytes, is shown from its top.
 * Kind 2: a dialog edit field that gained focus with text in it shows its clear button (the text
 * watcher only updates it on edits).
 */
public final class ek_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ek_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((NetworkTrafficMainActivity) target).appsRecyclerView.scrollToPosition(0);
                return;
            case 2:
                ((DialogEditText) target).clearButton.setVisibility(View.VISIBLE);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
