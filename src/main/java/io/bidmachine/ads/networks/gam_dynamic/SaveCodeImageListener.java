package io.bidmachine.ads.networks.gam_dynamic;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

/**
 * The save button of the product result screen's title bar: the code image is made if needed, then
 * saved to the gallery (asking for the storage permission first where the system needs it).
 */
public final class SaveCodeImageListener implements TitleBar.ButtonClickListener {
    public final ScanResultProductActivity activity;

    public SaveCodeImageListener(ScanResultProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final ScanResultProductActivity activity = this.activity;
        activity.ensureQrBitmap(success -> {
            if (success) {
                activity.checkWritePermissionAndSave();
            }
        });
    }
}
