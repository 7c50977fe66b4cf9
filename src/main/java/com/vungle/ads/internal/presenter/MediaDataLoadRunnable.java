package com.vungle.ads.internal.presenter;

import app.browser.videolist.MediaSelectFragment;

/**
 * Holder of the program's own code (not a Vungle class), built as {@code new MediaDataLoadRunnable(target, n)}: run()
 * switches on n.
 * Case 3: MediaSelectFragment's first data load, posted from onViewCreated: the videos of the page
 * in videos-only mode (0), its images otherwise, filtered by the sheet's size filter.
 */
public final class MediaDataLoadRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MediaDataLoadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                MediaSelectFragment fragment = (MediaSelectFragment) this.target;
                if (fragment.isDetached()) {
                    return;
                }
                MediaSelectFragment.LOGGER.debug("Load Data: first load");
                if (fragment.displayMode == 0) {
                    fragment.presenterHolder.getPresenter().showHeading(fragment.referrerUrl);
                } else {
                    fragment.presenterHolder.getPresenter().showToggle(fragment.sizeFilter, fragment.referrerUrl, true);
                }
                return;
        }
    }
}
