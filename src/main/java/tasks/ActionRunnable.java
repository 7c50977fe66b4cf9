package tasks;

import androidx.fragment.app.DialogFragment;

/**
 * Holder of the program's own code, built as {@code new ActionRunnable(target, n)}: run() switches
 * on n.
 * Case 7: BaseDialogFragment.buildAlertDialog hands back an empty dialog; the fragment is closed
 * right after, once the main thread is free.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                ((DialogFragment) this.target).dismissAllowingStateLoss();
                return;
            default:
                return;
        }
    }
}
