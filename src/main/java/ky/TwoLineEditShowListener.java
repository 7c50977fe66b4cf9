/*
 * When the dialog shows, posts DialogActionRunnable with code 0 on the first field 100 ms later,
 * to focus it and raise the keyboard; an unbound field posts nothing.
 */
package ky;

import android.content.DialogInterface;
import android.view.View;

public final class TwoLineEditShowListener implements DialogInterface.OnShowListener {
    public final TwoLineEditDialog dialog;

    public TwoLineEditShowListener(TwoLineEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface di) {
        View editText = this.dialog.firstEditText;
        if (editText != null) {
            editText.postDelayed(new DialogActionRunnable(this.dialog, 0), 100L);
        }

    }
}
