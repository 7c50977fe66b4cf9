/*
 * Sets the DownloadingListFragment tip view's visibility when run: hide true makes it GONE (8), so
 * it takes no layout space, and false makes it VISIBLE (0).
 */
package app.download.ui;

public final class VisibilityToggleRunnable implements Runnable {
    public final DownloadingListFragment owner;
    public final boolean hide;

    public VisibilityToggleRunnable(DownloadingListFragment downloadingListFragment, boolean z) {
        this.owner = downloadingListFragment;
        this.hide = z;
    }

    @Override
    public final void run() {
        boolean z = this.hide;
        DownloadingListFragment fragment = this.owner;
        if (!z) {
            fragment.tipView.setVisibility(0);
            return;
        }
        fragment.tipView.setVisibility(8);
    }
}
