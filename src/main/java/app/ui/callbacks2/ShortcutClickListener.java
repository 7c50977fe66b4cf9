/*
 * Handles title-bar button clicks. One branch tracks a print event and sends a
 * ScanResultActivity's content to QrCodePrinter. The other tracks a pause event and hands every
 * task id from the current downloading list's adapter to that list's presenter. Each branch casts
 * target, so the target must match its kind.
 */
package app.ui.callbacks2;

import android.view.View;

import app.analytics.EventTracker;
import app.download.ui.DownloadingListFragment;
import app.beldevik.QrCodePrinter;
import app.ui.DownloadListAdapter;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import java.util.HashMap;

/**
 * A title-bar button: kind 2 needs a ScanResultActivity, any other kind a DownloadManagerActivity.
 */
public final class ShortcutClickListener implements TitleBar.ButtonClickListener {
    public final int kind;
    public final Object target;

    public ShortcutClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int ratings = this.kind;
        Object qualifiedRegion = this.target;
        switch (ratings) {
            case 2:
                ScanResultActivity scanResultActivity = (ScanResultActivity) qualifiedRegion;
                EventTracker eventTracker = EventTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                // The "scene" parameter is the name() of the scan result's type.
                params.put("scene", scanResultActivity.scanResult.type.name());
                eventTracker.trackEvent("CLK_Print_ScanResult", params);
                // Printing uses the activity's content and barcodeFormat fields as they are at
                // click time.
                QrCodePrinter.printQrCode(scanResultActivity, scanResultActivity.content, scanResultActivity.barcodeFormat);
                return;
            default:
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) qualifiedRegion;
                // The event is tracked before the fragment check, so it is logged even when no
                // downloading list is shown.
                EventTracker.getInstance().trackEvent("pause_all", null);
                // getCurrentFragment is queried twice, and the instanceof check guards the cast on
                // the second call.
                if (downloadManagerActivity.getCurrentFragment() instanceof DownloadingListFragment) {
                    DownloadingListFragment downloadingListFragment = (DownloadingListFragment) downloadManagerActivity.getCurrentFragment();
                    DownloadListAdapter createTask = downloadingListFragment.adapter;
                    // A null adapter skips the presenter call.
                    if (createTask != null) {
                        long[] collectiveCancelTime = createTask.collectTaskIds();
                        // The presenter receives the ids returned by collectTaskIds, not the
                        // adapter's current selection.
                        downloadingListFragment.presenterDelegate.getPresenter().clearSelected(collectiveCancelTime);
                    }
                }
                return;
        }
    }
}
