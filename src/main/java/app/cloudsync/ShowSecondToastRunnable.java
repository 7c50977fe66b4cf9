/*
 * Shows one of two cloud-sync toasts when run: kind 0 picks the first message and any other kind
 * picks the other one. The activity is passed both as the context and as the third argument to
 * showToast, with 0 as the last argument.
 */
package app.cloudsync;

import com.jalnolin.activities.LegacyMainActivity;
import app.media.MediaCallbackAdapter;
import one.browser.video.downloader.web.navigation.R;

public final class ShowSecondToastRunnable implements Runnable {
    public final LegacyMainActivity context;

    public ShowSecondToastRunnable(LegacyMainActivity context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final int kind;
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MediaCallbackAdapter.showToast(context, R.string.cloud_sync_toast_first, context, 0);
                break;
            default:
                MediaCallbackAdapter.showToast(context, R.string.cloud_sync_toast_other, context, 0);
        }
    }
}
