package app.runnables;

import app.browser.videolist.MediaSelectFragment;

/**
 * Holder of the program's own code, built as {@code new DelayedUpdateRunnable(target, n)}: run()
 * switches on n.
 * Case 1: MediaSelectFragment.showAll, 200 ms after the video groups were replaced; the download
 * button is brought in line with the new selection.
 */
public final class DelayedUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((MediaSelectFragment) this.target).updateDownloadButtonState();
                return;
        }
    }
}
