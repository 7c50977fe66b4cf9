/*
 * When the dialog shows, posts a FocusEditRunnable on the edit field 100 ms later to focus it and
 * raise the keyboard; an unbound field posts nothing.
 */
package ky;

import android.content.DialogInterface;
import android.view.View;

public final class SingleEditShowListener implements DialogInterface.OnShowListener {
       public final SingleEditDialog dialog;

    public SingleEditShowListener(SingleEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View editText = this.dialog.editText;
        if (editText != null) {
            editText.postDelayed(new FocusEditRunnable(this.dialog), 100L);
        }
    }
}
