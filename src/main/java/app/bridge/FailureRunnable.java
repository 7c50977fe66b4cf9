package app.bridge;

import android.widget.Toast;

import app.movecopy.FileExplorerFragment;
import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code, built as {@code new FailureRunnable(target, n)} and posted to
 * the main thread: run() switches on n.
 * Case 2: app.movecopy.FileExplorerFragment's new folder already exists; a toast says so.
 */
public final class FailureRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public FailureRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                FileExplorerFragment fragment = ((FileExplorerFragment.OperationCallback) target).fragment;
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.fileexist), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
