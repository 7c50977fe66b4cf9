/*
 * List item click handler for a themed AlertDialog. It passes the clicked position as the which
 * argument to the configured listItemClickListener and then dismisses the dialog. With no listener
 * configured, a click neither notifies anyone nor closes the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemedDialogBuilder.Builder config;
    public final Dialog dialog;

    public DialogItemClickListener(ThemedDialogBuilder.Builder config, AlertDialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogInterface.OnClickListener onClickListener = config.listItemClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(dialog, position);
            dialog.dismiss();
        }
    }
}
