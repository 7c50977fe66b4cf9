/*
 * Handles Retry in the cast error dialog. It dismisses the dialog, then posts click_event retry
 * under the cast_error key, the same key Exit uses with exit, so one parent listener handles both.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Listener for the Retry button in the cast error dialog.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final CastErrorDialogFragment dialog;

    public RetryClickListener(CastErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        Bundle bundle = new Bundle();
        bundle.putString("click_event", "retry");
        this.dialog.getParentFragmentManager()
                .setFragmentResult("cast_error", bundle);
    }
}
