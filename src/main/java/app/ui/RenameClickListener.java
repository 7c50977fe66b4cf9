/*
 * Opens a rename dialog for a download's temp path and listens for its result. It walks from the
 * host's selection handler to the handler owner's item action holder and that holder's fragment;
 * if the handler or the holder is null, the click does nothing.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.browser.videolist.FragmentHolder;
import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.RenameResultListener;
import app.dialog2.RenameFileDialog;
import app.download3.DownloadTask;

public final class RenameClickListener implements View.OnClickListener {

    public final MediaListAdapter.ListHost owner;
    public final int position;
    public final DownloadTask item;

    public RenameClickListener(
            MediaListAdapter.ListHost owner,
            int position,
            DownloadTask item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        SelectionHandler handler =
                this.owner.selectionHandler;
        if (handler != null) {
            String tempPath = this.item.tempPath;
            int position = this.position;

            FragmentHolder holder = handler.owner.onItemActionListener;
            if (holder != null) {
                RenameFileDialog dialog =
                        RenameFileDialog.newInstance(tempPath);
                MediaSelectFragment fragment = holder.fragment;
                // The dialog is a child of the holder's fragment, which is why the result listener
                // below is set on that same child FragmentManager.
                dialog.show(fragment.getChildFragmentManager(), "RenameFileDialogFragment");
                FragmentManager fm =
                        fragment.getChildFragmentManager();
                LifecycleOwner owner =
                        fragment.getViewLifecycleOwner();
                // The listener is bound to the fragment's view lifecycle, so it is removed when
                // the view is destroyed. Setting it again under "request_rename" replaces any
                // earlier listener, and RenameResultListener gets the holder and position to apply
                // the result to.
                fm.setFragmentResultListener(
                        "request_rename",
                        owner,
                        new RenameResultListener(holder, position));
            }
        }
    }
}
