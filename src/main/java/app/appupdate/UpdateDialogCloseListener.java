/*
 * Finishes the update dialog activity it was built with when the bound view is clicked.
 */
package app.appupdate;

import android.view.View;

import com.welvelix.common.appupdate.UpdateDialogActivity;

public final class UpdateDialogCloseListener implements View.OnClickListener {
    public final UpdateDialogActivity dialogActivity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = UpdateDialogActivity.DEFAULT_VALUE;
        this.dialogActivity.finish();
    }

    public UpdateDialogCloseListener(UpdateDialogActivity updateDialogActivity) {
        this.dialogActivity = updateDialogActivity;
    }
}
