package com.applovin.impl.adview;

import android.view.View;

/**
 * Holder of the program's own code, built as {@code new ButtonRowLongClickListener(target, n)} and set as a long-click
 * listener: it switches on n.
 * Case 1: app.adapter4.SettingsItemAdapter, the long press on a button row. A button row has no
 * long-press action (the other version of the settings list, app.ui.SettingsMultiItemAdapter,
 * gives its long-click rows app.ui.EmptyLongClickListener), so the press is not consumed.
 */
public final class ButtonRowLongClickListener implements View.OnLongClickListener {
    public final Object target;
    public final int kind;

    public ButtonRowLongClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 1:
            default:
                return false;
        }
    }
}
