/*
 * Closes the dialog it is given on any click, even after the host state has been saved.
 */
package app.dialog4;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final SetDelayLockDialog dialog;

    public DismissClickListener(SetDelayLockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
