/*
 * When the rename dialog appears, runs a FocusInputTask for it 100 ms later on a Handler bound to
 * the current thread's looper.
 */
package app.vault.ui;

import android.content.DialogInterface;
import android.os.Handler;

import app.browser.task.FocusInputTask;

public final class ShowRenameDialogListener implements DialogInterface.OnShowListener {
    public final RenameFileDialog fragment;

    public ShowRenameDialogListener(RenameFileDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        new Handler().postDelayed(new FocusInputTask(fragment, 1), 100L);
    }
}
