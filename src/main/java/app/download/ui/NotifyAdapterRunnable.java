/*
 * When run, starts a drag on the downloaded list at the stored position, converted through the
 * adapter to an adapter position; it does nothing if the fragment is detached or has no touch
 * helper.
 */
package app.download.ui;

public final class NotifyAdapterRunnable implements Runnable {
    public final DownloadedListFragment.AdapterListener owner;
    public final int position;

    public NotifyAdapterRunnable(DownloadedListFragment.AdapterListener adapterListener, int position) {
        this.owner = adapterListener;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadedListFragment downloadedListFragment = this.owner.fragment;
        if (!downloadedListFragment.isDetached() && downloadedListFragment.touchHelper != null) {
            downloadedListFragment.touchHelper.startDrag(downloadedListFragment.adapter.toAdapterPosition(this.position), false);
        }
    }
}
