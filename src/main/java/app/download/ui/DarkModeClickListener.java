package app.download.ui;

import android.os.Bundle;
import android.view.View;

import app.callback2.ForwardingCallback;
import app.dialog.DarkModeDialog;

/**
 * Row click of DarkModeAdapter: maps the row to its mode (0 gives 1, 1 gives 2, 2 gives 3, any
 * other position 0), checks it in the list and answers the dialog's caller under
 * "request_result" with "bundle_choose_dark_mode", then closes the dialog.
 */
public final class DarkModeClickListener implements View.OnClickListener {
    public final DarkModeAdapter.DarkModeViewHolder holder;
    public final ForwardingCallback callback;

    public DarkModeClickListener(DarkModeAdapter.DarkModeViewHolder holder, ForwardingCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAbsoluteAdapterPosition();
        // The listener is cleared when the dialog is dismissed; a late click does nothing.
        if (callback != null) {
            int mode = position != 0 ? position != 1 ? position != 2 ? 0 : 3 : 2 : 1;
            DarkModeDialog darkModeDialog = (DarkModeDialog) callback.target;
            darkModeDialog.adapter.selectedMode = mode;
            darkModeDialog.adapter.notifyDataSetChanged();
            Bundle arguments = new Bundle();
            arguments.putInt("bundle_choose_dark_mode", mode);
            darkModeDialog.getParentFragmentManager().setFragmentResult("request_result", arguments);
            darkModeDialog.dismiss();
        }
    }
}
