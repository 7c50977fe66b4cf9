/*
 * OnShowListener that styles an AlertDialog's buttons at show time, once the button views exist.
 * It reads colors and flags from the shared builder config. When the positive button must not
 * close the dialog, it installs DialogButtonClickListener in place of that button's handler.
 */
package ui.dialog;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public final class DialogButtonStyler implements DialogInterface.OnShowListener {
    public final ThemedDialogBuilder.Builder config;
    public final AlertDialog dialog;

    public DialogButtonStyler(ThemedDialogBuilder.Builder config, AlertDialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    // Turns off all caps on the buttons and applies the configured colors and positive click handling.
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final DialogInterface dialog = dialogInterface;
        AlertDialog alertDialog = this.dialog;
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setAllCaps(false);

        if (config.hasPositiveButtonColor) {
            button.setTextColor(config.positiveButtonColor);
        }

        if (!config.dismissOnPositiveClick) {
            // Setting the View listener directly replaces the AlertDialog's own button handler,
            // which would otherwise dismiss the dialog after the click.
            button.setOnClickListener(new DialogButtonClickListener(config, dialog));
        }

        Button neutralBtn = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutralBtn.setAllCaps(false);

        TextView buttonForegroundTextView = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonForegroundTextView.setAllCaps(false);
        // The negative button always gets a color: the highlighted one when flagged, otherwise the
        // normal one.
        if (config.negativeButtonHighlighted) {
            buttonForegroundTextView.setTextColor(config.highlightedNegativeButtonColor);
        } else {
            buttonForegroundTextView.setTextColor(config.negativeButtonColor);
        }
    }
}
