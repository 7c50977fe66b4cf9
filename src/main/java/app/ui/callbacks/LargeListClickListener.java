package app.ui.callbacks;

import android.view.View;

import app.dialog2.DisplayModeDialog;

/**
 * The large list button of the display mode sheet, built as {@code new LargeListClickListener(dialog, 1)}:
 * a click reports that button to the sheet.
 */
public final class LargeListClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LargeListClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DisplayModeDialog dialog = (DisplayModeDialog) this.target;
        dialog.onModeButtonClick(dialog.largeListButton);
    }
}
