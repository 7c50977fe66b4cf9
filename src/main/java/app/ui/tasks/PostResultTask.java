package app.ui.tasks;

import app.download.ui.AllLocalVideoListTabFragment;

/**
 * Holder of the program's own code, built as {@code new PostResultTask(target, n)}: run() switches
 * on n.
 * Case 1: the system's delete request of AllLocalVideoListTabFragment was granted (posted 300 ms
 * later by ActivityActionHandler); the deleting dialog shows how many were deleted, edit mode ends
 * and the list reloads.
 */
public final class PostResultTask implements Runnable {
    public final Object target;
    public final int kind;

    public PostResultTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) this.target;
                fragment.setNotificationId(fragment.getSelectedCount());
                return;
        }
    }
}
