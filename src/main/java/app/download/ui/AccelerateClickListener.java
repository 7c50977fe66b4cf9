/*
 * Holds the downloading list fragment; the fragment installs it as the accelerate view's listener.
 */
package app.download.ui;

public final class AccelerateClickListener {

    public final DownloadingListFragment fragment;

    public AccelerateClickListener(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

}
