/*
 * A click listener that, for any action type it was built with, casts its target to the vault's
 * DisplayModeDialog and has that dialog apply the mode of its normal grid button.
 */
package app.ui.listeners;

import android.view.View;

import app.vault.ui.DisplayModeDialog;

public final class IndexedClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    public IndexedClickListener(Object obj, int actionType) {
        this.actionType = actionType;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // 2 expects a DisplayModeDialog and applies the normal grid mode.
        switch (actionType) {
            default: {
                // A target of any other type makes this cast throw ClassCastException at click
                // time.
                DisplayModeDialog dialog = (DisplayModeDialog) target;
                dialog.applyDisplayMode(dialog.normalGridButton);
                break;
            }
        }
    }
}
