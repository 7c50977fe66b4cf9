/*
 * Handles back navigation for two screens chosen by mode. Mode 0 logs CLK_Back and finishes a
 * ScanResultActivity. Any other mode runs InputCodeContentActivity's own back handling through
 * callSuperOnBackPressed.
 */
package app.qrcode.ui;

import android.view.View;

import analytics.Analytics;
import com.welvelix.common.ui.activity.BaseActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.InputCodeContentActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

public final class NavClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Must be a ScanResultActivity when mode is 0 and an InputCodeContentActivity otherwise, or
     * the cast in onClick throws.
     */
    public final BaseActivity target;

    public NavClickListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 -> {
                ScanResultActivity activity = (ScanResultActivity) target;
                Analytics.getInstance().trackEvent("CLK_Back", null);
                activity.finish();
            }
            default -> InputCodeContentActivity.callSuperOnBackPressed((InputCodeContentActivity) target);
        }
    }
}
