package io.bidmachine.media3.exoplayer.drm;

import android.app.Activity;

import ads2.UmpCallback;
import app.download.tasks.DownloadController;
import app.browser.videolist.MediaSelectFragment;
import consent.ConsentCallback;
import consent.UmpManager;

/**
 * Holder of the program's own code, built as {@code new b_2(n, target, arg)}: run() switches on n.
 * Case 4: a video URL update reached MediaSelectFragment (posted to the main thread); the heading
 * is shown again for the referrer URL, as its VideoUrlUpdateTask does.
 * Case 9: ads2.AdManager.handleUmp's consent step: UMP is handled for the activity, the caller's
 * callback wrapped in UmpCallback, which tracks the consent events and starts ad loading.
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public b_2(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 4: {
                MediaSelectFragment fragment = (MediaSelectFragment) this.b;
                DownloadController.VideoUrlUpdatedEvent event = (DownloadController.VideoUrlUpdatedEvent) this.c;
                if (fragment.isDetached() || event == null) {
                    return;
                }
                // Display mode 1 lists images only.
                if (fragment.displayMode == 1) {
                    return;
                }
                MediaSelectFragment.LOGGER.debug("Load Data: onVideoUrlUpdated");
                fragment.viewProvider.get().showHeading(fragment.referrerUrl);
                return;
            }
            default: {
                Activity activity = (Activity) this.b;
                UmpManager.handleUmp(activity, new UmpCallback((ConsentCallback) this.c, activity, true));
                return;
            }
        }
    }
}
