package app.task;

import androidx.fragment.app.DialogFragment;

import activity.DialogShowDismissDelegate;

/**
 * Holder of the program's own code, built as {@code new ShowDialogTask(target, dialog, tag, n)}:
 * run() switches on n.
 * Case 11: a dialog show that DialogShowDismissDelegate queued after state was saved; on resume
 * it goes through the delegate again under the same tag.
 */
public final class ShowDialogTask implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int n;

    public ShowDialogTask(Object target, Object arg1, Object arg2, int n) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.n = n;
    }

    @Override
    public final void run() {
        switch (this.n) {
            case 11:
                ((DialogShowDismissDelegate) this.target).showDialogFragmentSafely((DialogFragment) this.arg1, (String) this.arg2);
                return;
            default:
                return;
        }
    }
}
