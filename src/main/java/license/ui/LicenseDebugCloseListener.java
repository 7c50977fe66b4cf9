/*
 * Finishes the LicenseDebugActivity it was built with on any click, whatever view was tapped.
 */
package license.ui;

import android.view.View;

import com.welvelix.license.ui.activity.LicenseDebugActivity;

public final class LicenseDebugCloseListener implements View.OnClickListener {
    public final LicenseDebugActivity activity;

    public LicenseDebugCloseListener(LicenseDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
