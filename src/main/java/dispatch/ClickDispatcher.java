package dispatch;

import android.view.View;

import app.dialog.AdSettingsDialog;

/**
 * Holder of the program's own code, built as {@code new ClickDispatcher(target, n)}; onClick
 * switches on n.
 * Kind 6: the second option row of AdSettingsDialog toggles its option checkbox, as the first row
 * toggles the clear-history checkbox (app.dialog.click.ActionClickListener, kind 14).
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6:
            default:
                ((AdSettingsDialog) this.target).optionCheckBox.performClick();
        }
    }
}
