package com.applovin.impl;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

/**
 * Holder of the program's own code (not an AppLovin class), built as {@code new p9_2(target, n)}:
 * run() switches on n.
 * Case 3: PreviewImageActivity's hideRunnable; hides the header and bottom controls.
 */
public final class p9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public p9_2(Object target, int kind) {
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
