/*
 * Runs after a long press has turned on selection mode. It starts a drag selection at the pressed
 * item, converting the list position to an adapter position and marking the item as not already
 * selected.
 */
package app.vault.ui;

import app.ui.list2.VideoFileAdapter;
import app.vault.files.DragSelectTouchListener;
import com.belnorex.fragments.VaultFilesFragment;

public final class NotifyItemChangedRunnable implements Runnable {
    public final VaultItemClickListener listener;
    public final int position;

    public NotifyItemChangedRunnable(VaultItemClickListener vaultItemClickListener, int i) {
        this.listener = vaultItemClickListener;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VaultItemClickListener vaultItemClickListener = this.listener;
        VaultFilesFragment vaultFilesFragment = vaultItemClickListener.fragment;
        // The runnable executes later from a Handler, so the fragment may have been detached in
        // the meantime. In that case, and when there is no touch listener, nothing happens.
        if (vaultFilesFragment.isDetached()) {
            return;
        }
        DragSelectTouchListener dragSelectTouchListener = vaultFilesFragment.touchListener;
        if (dragSelectTouchListener != null) {
            VideoFileAdapter videoFileAdapter = vaultFilesFragment.filesAdapter;
            dragSelectTouchListener.startSelection(videoFileAdapter.toAdapterPosition(this.position), false);
        }
    }
}
