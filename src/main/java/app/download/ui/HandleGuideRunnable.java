package app.download.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Ends the handle guide that DelayedTaskRunnable (kind 0) shows in a downloaded item: 3 s later
 * the guide container is emptied and hidden. Nothing happens once the fragment has no context.
 */
public final class HandleGuideRunnable implements Runnable {
    public final DownloadedListFragment fragment;
    public final ViewGroup guideContainer;

    public HandleGuideRunnable(DownloadedListFragment fragment, ViewGroup guideContainer) {
        this.fragment = fragment;
        this.guideContainer = guideContainer;
    }

    @Override
    public final void run() {
        if (fragment.getContext() != null) {
            guideContainer.removeAllViews();
            guideContainer.setVisibility(View.GONE);
        }
    }
}
