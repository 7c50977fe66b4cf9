package com.applovin.impl;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

/**
 * Holder of the program's own code (not an AppLovin class), built as {@code new HideControlsRunnable(target, n)}:
 * run() switches on n.
 * Case 3: PreviewImageActivity's hideRunnable; hides the header and bottom controls.
 */
public final class HideControlsRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HideControlsRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((PreviewImageActivity) this.target).hideControls();
                return;
        }
    }
}
