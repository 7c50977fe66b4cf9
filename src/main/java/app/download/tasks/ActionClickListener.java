/*
 * Forwards a tap on the tip bar's left close button to the controller's listener as onDeselectAll.
 * When no listener is set, the tap does nothing.
 */
package app.download.tasks;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final DesktopTipController owner;

    public ActionClickListener(final DesktopTipController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final DesktopTipController.TipListener listener = this.owner.listener;
        if (listener != null) {
            listener.onDeselectAll();
        }
    }
}
