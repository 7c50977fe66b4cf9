/*
 * Runnable that, when run, passes the stored boolean to PreviewCodeActivity.updateBookmarkIcon.
 * Both values are fixed at construction, so each instance always applies the same state.
 */
package app.qrcode.ui;

import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;

public final class ApplyStateRunnable implements Runnable {

    public final PreviewCodeActivity activity;
    public final boolean flag;

    public ApplyStateRunnable(PreviewCodeActivity target, boolean state) {
        activity = target;
        flag = state;
    }

    @Override
    public void run() {
        PreviewCodeActivity parent = activity;
        boolean apply = flag;
        parent.updateBookmarkIcon(apply);
    }
}
