/*
 * Handles taps on the title bar's interval-select button by asking the current explorer fragment's
 * file list adapter to commit its selection.
 */
package app.ui.callbacks;

import android.view.View;

import app.listing.FileListAdapter;
import app.movecopy.FileExplorerFragment;
import app.movecopy.TargetHolder;

public final class IntervalClickListener implements View.OnClickListener {
    public final TitleBarHolder holder;

    public IntervalClickListener(TitleBarHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The controller is read at click time, so it can be set on the holder after this listener
        // exists. A missing controller or adapter makes the tap a no-op.
        TargetHolder targetHolder = holder.controller;
        if (targetHolder != null) {
            FileExplorerFragment fileExplorerFragment = ((FileExplorerFragment) targetHolder.target);
            FileListAdapter adapter = fileExplorerFragment.adapter;
            if (adapter != null) {
                adapter.commitSelection();
            }
        }
    }
}
