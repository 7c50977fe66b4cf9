package actions;

import android.view.View;

import app.dialog.DisplayModeDialog;

/**
 * Holder of the program's own code, built as {@code new ViewClickListener(target, n)}: a click
 * listener that switches on n.
 * Case 11: the gray radio button of DisplayModeDialog picks the gray display mode.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object a;
    public final int b;

    public ViewClickListener(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 11: {
                DisplayModeDialog dialog = (DisplayModeDialog) this.a;
                dialog.onOptionSelected(dialog.grayRadio);
                return;
            }
            default:
                return;
        }
    }
}
