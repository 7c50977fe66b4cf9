package callbacks;

import android.content.Intent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

/**
 * Title-bar button listener; the type fixes the class the target must be. 2: the save button of a
 * ScanResultActivity saves the code image (asking for the storage permission first where needed).
 * 4: the upgrade button of a DownloadManagerActivity opens the licence upgrade screen.
 */
public final class Bundles implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int type;

    public Bundles(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 2:
                ((ScanResultActivity) target).checkSaveQrCodeImage();
                return;
            case 4: {
                DownloadManagerActivity activity = (DownloadManagerActivity) target;
                activity.startActivity(new Intent(activity, AppLicenseUpgradeActivity.class));
                return;
            }
        }
    }
}
