package ui.listeners;

import android.content.DialogInterface;

import com.jalnolin.activities.CopyAndMoveProgressDialogActivity.ProgressDialogFragment2;

public final class ProgressDismissListener implements DialogInterface.OnClickListener {
    public final ProgressDialogFragment2 host;

    public ProgressDismissListener(ProgressDialogFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button of the dialog finishes the whole host activity, not just the dialog.
        host.requireActivity().finish();
    }
}
