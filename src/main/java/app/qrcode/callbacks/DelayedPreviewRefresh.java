/*
 * When run, passes the flag fixed at construction to PreviewCodeActivity.updateBookmarkIcon, so a
 * bookmark icon update can be posted as a Runnable.
 */
package app.qrcode.callbacks;

import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;

public final class DelayedPreviewRefresh implements Runnable {
    public final PreviewCodeActivity activity;
    public final boolean flag;

    public DelayedPreviewRefresh(PreviewCodeActivity a, boolean b) {
        this.activity = a;
        this.flag = b;
    }

    @Override
    public void run() {
        activity.updateBookmarkIcon(flag);
    }
}
