/*
 * Dialog button listener that finishes the activity hosting the progress dialog fragment.
 */
package ui.listeners;

import android.content.DialogInterface;

import com.jalnolin.activities.CopyAndMoveProgressDialogActivity.ProgressDialogFragment;

public final class ProgressDismissListener implements DialogInterface.OnClickListener {
    public final ProgressDialogFragment host;

    public ProgressDismissListener(ProgressDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        host.requireActivity().finish();
    }
}
