package tasks;

import androidx.fragment.app.DialogFragment;

/**
 * Holder of the program's own code, built as {@code new ActionRunnable(target, n)}: run() switches
 * on n.
 * Case 7: BaseDialogFragment.buildAlertDialog hands back an empty dialog; the fragment is closed
 * right after, once the main thread is free.
 */
public final class ActionRunnable implements Runnable {
    public final Object a;
    public final int b;

    public ActionRunnable(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 7:
                ((DialogFragment) this.a).dismissAllowingStateLoss();
                return;
            default:
                return;
        }
    }
}
