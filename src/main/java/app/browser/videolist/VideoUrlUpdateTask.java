/*
 * Runnable that refreshes the fragment's heading with its referrer URL after a video URL update
 * event.
 */
package app.browser.videolist;

import app.download.tasks.DownloadController;

public final class VideoUrlUpdateTask implements Runnable {
    public final MediaSelectFragment fragment;
    public final DownloadController.VideoUrlUpdatedEvent info;

    public VideoUrlUpdateTask(MediaSelectFragment fragment, DownloadController.VideoUrlUpdatedEvent info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void run() {
        // Does nothing when the fragment is detached, the event is null, or displayMode is 1.
        if (fragment.isDetached() || info == null) {
            return;
        }

        int displayMode = fragment.displayMode;
        if (displayMode == 1) {
            return;
        }

        MediaSelectFragment.LOGGER.debug("Load Data: onVideoUrlUpdated");
        fragment.viewProvider.get().showHeading(fragment.referrerUrl);
    }
}
