package app.ui.tasks;

import androidx.fragment.app.DialogFragment;

import app.download.ui.AllLocalVideoListTabFragment;

/**
 * Holder of the program's own code, built as {@code new PostErrorTask(target, n)}: run() switches
 * on n.
 * Case 1: the system's delete request of AllLocalVideoListTabFragment was refused (posted 300 ms
 * later by ActivityActionHandler, which also shows the error toast); the deleting dialog is closed
 * and the list reloads.
 */
public final class PostErrorTask implements Runnable {
    public final Object target;
    public final int kind;

    public PostErrorTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) this.target;
                DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("deleting_progress_dialog");
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                fragment.showProgress();
                return;
        }
    }
}
