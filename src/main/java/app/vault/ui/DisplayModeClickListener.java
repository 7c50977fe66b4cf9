/*
 * Click handler for the large-list radio button. It passes that button to applyDisplayMode, which
 * reports mode 2 when the button is checked and then dismisses the dialog.
 */
package app.vault.ui;

import android.view.View;

public final class DisplayModeClickListener implements View.OnClickListener {
    public final DisplayModeDialog dialog;

    public DisplayModeClickListener(DisplayModeDialog displayModeDialog) {
        this.dialog = displayModeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DisplayModeDialog displayModeDialog = this.dialog;
        displayModeDialog.applyDisplayMode(displayModeDialog.largeListButton);
    }
}
