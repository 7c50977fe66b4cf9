/*
 * Handles Exit in the cast error dialog. It dismisses the dialog, then posts click_event exit
 * under the cast_error key, so the parent's result listener can tell Exit from Retry, which posts
 * retry.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Listener for the EXIT button in the cast error dialog.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final CastErrorDialogFragment dialog;

    public ExitClickListener(CastErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        Bundle bundle = new Bundle();
        bundle.putString("click_event", "exit");
        this.dialog.getParentFragmentManager()
                .setFragmentResult("cast_error", bundle);
    }
}
