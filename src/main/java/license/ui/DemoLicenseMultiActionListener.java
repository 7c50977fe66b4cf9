package license.ui;

import android.view.View;

import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import app.download.tasks.DesktopTipController;

/**
 * Type 0 finishes a DemoLicenseUpgradeActivity. Type 1 ignores the click. Type 3 calls onSelectAll
 * and other types onDismiss on the listener of a DesktopTipController.
 */
public final class DemoLicenseMultiActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DemoLicenseMultiActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                DemoLicenseUpgradeActivity activity = (DemoLicenseUpgradeActivity) this.target;
                activity.finish();
                return;
            case 1:
                // Nothing to do for this target.
                return;
            case 3: {
                // The deselect-all button of a DesktopTipController: the listener's onSelectAll
                // clears the selection. Without a listener the click is ignored.
                DesktopTipController.TipListener tipListener = ((DesktopTipController) this.target).listener;
                if (tipListener != null) {
                    tipListener.onSelectAll();
                }
                return;
            }
            default:
                DesktopTipController.TipListener listener = ((DesktopTipController) this.target).listener;
                // The listener is optional, and without one the click is ignored.
                if (listener != null) {
                    listener.onDismiss();
                }

        }
    }
}
