package com.ironsource;

import app.dialogs.ConsentDialogFragment;

/**
 * Runnable holder of the program's own code: the kind picks the action.
 * Kind 1: ConsentDialogFragment found no message to show, so it closes itself.
 */
public final class ConsentDialogCloser implements Runnable {
    public final Object target;
    public final int kind;

    public ConsentDialogCloser(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default:
                ((ConsentDialogFragment) target).dismissAllowingStateLoss();
                return;
        }
    }
}
