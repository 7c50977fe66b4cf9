/*
 * Click handler that replaces the positive button's handler when the config sets
 * dismissOnPositiveClick to false. It passes BUTTON_POSITIVE to the configured listener, and when
 * no positiveButtonListener is set a click does nothing.
 */
package ui.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final ThemedDialogBuilder.Builder config;
    public final DialogInterface dialog;

    public DialogButtonClickListener(ThemedDialogBuilder.Builder config, DialogInterface dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    // Forwards the positive button click without dismissing the dialog.
    @Override
    public final void onClick(View view) {
        DialogInterface.OnClickListener dialogCb = config.positiveButtonListener;
        if (dialogCb != null) {
            dialogCb.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
