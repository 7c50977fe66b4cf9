/*
 * Turns a tap on a dark-mode row into a mode choice. Positions 0, 1 and 2 become modes 1, 2 and 3,
 * which are stored in the dialog's adapter, redrawn, sent to the parent fragment manager as a
 * fragment result, and then the dialog is dismissed.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.dialog2.DarkModeDialog;
import app.dialog2.DebugActionCallback;

public final class DarkModeOptionClickListener implements View.OnClickListener {
    public final DarkModeAdapter.OnOptionClickListener callback;
    public final DarkModeAdapter.ViewHolder holder;

    public DarkModeOptionClickListener(DarkModeAdapter.ViewHolder viewHolder, DebugActionCallback debugActionCallback) {
        this.holder = viewHolder;
        this.callback = debugActionCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int bindingAdapterPosition = this.holder.getAbsoluteAdapterPosition();
        DarkModeAdapter.OnOptionClickListener onOptionClickListener = this.callback;
        if (onOptionClickListener != null) {
            // A holder with no position (RecyclerView.NO_POSITION, -1) yields mode 0, which
            // matches no row, so the list redraws with no check mark and 0 is still reported.
            int mode = bindingAdapterPosition != 0 ? bindingAdapterPosition != 1 ? bindingAdapterPosition != 2 ? 0 : 3 : 2 : 1;
            DarkModeDialog darkModeDialog = (DarkModeDialog) ((DebugActionCallback) onOptionClickListener).owner;
            darkModeDialog.adapter.selectedMode = mode;
            darkModeDialog.adapter.notifyDataSetChanged();
            Bundle arguments = new Bundle();
            arguments.putInt("bundle_choose_dark_mode", mode);
            darkModeDialog.getParentFragmentManager().setFragmentResult("request_result", arguments);
            darkModeDialog.dismiss();
            return;
        }
    }
}
