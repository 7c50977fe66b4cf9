/*
 * Closes a screen on click: type 0 finishes a DemoLicenseUpgradeActivity and every other type
 * dismisses a DetectCastFailedFragment.
 */
package license.ui;

import android.view.View;

import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import app.player.ui.DetectCastFailedFragment;

public final class DemoLicenseCloseListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The object passed as da must match the class that type selects, since onClick casts it
     * without a check and a mismatch throws ClassCastException.
     */
    public DemoLicenseCloseListener(Object da, int type) {
        this.type = type;
        this.target = da;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                DemoLicenseUpgradeActivity de = (DemoLicenseUpgradeActivity) this.target;
                de.finish();
                return;
            default:
                DetectCastFailedFragment fragment = (DetectCastFailedFragment) this.target;
                fragment.dismiss();
                return;
        }
    }
}
