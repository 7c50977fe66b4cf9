/*
 * Runnable that puts a progress dialog into state 1 with a new message and redraws it. needsUpdate
 * and the message are set before updateViews so the redraw uses them.
 */
package ui.dialog;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

public final class ProgressDialogShower implements Runnable {

    public final ProgressDialogFragment dialog;
    public final String message;

    public ProgressDialogShower(ProgressDialogFragment dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void run() {
        dialog.needsUpdate = true;
        dialog.parameters.message = message;
        dialog.state = 1;
        dialog.updateViews();
    }
}
