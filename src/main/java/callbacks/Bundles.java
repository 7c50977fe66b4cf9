package callbacks;

import app.analytics.EventTracker;
import app.history.FavoritesFragment;
import app.history.HistoryFragment;
import app.history.ScanHistoryFragment;
import app.qr.history.HistoryAdapter;
import app.qr.history.ScanHistoryAdapter;
import android.content.Intent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

/**
 * Title-bar button listener; the type fixes the class the target must be. 2: the save button of a
 * ScanResultActivity saves the code image (asking for the storage permission first where needed).
 * 3: the delete button of a HistoryFragment asks to clear the page on show when it has items.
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
            case 3: {
                // HistoryFragment's delete button: the current page's clear-all confirmation,
                // only when that page has items.
                HistoryFragment fragment = (HistoryFragment) target;
                EventTracker.getInstance().sendEvent("CLK_HistoryAllDelete", null);
                if (fragment.currentTab == 0) {
                    HistoryAdapter historyAdapter = fragment.scanHistoryFragment.adapter;
                    if (historyAdapter != null && historyAdapter.cursor != null && !historyAdapter.items.isEmpty()) {
                        new ScanHistoryFragment.ClearHistoryDialog().show(fragment.scanHistoryFragment, "ClearFavoritesConfirmDialogFragment");
                    }
                } else {
                    ScanHistoryAdapter favoriteAdapter = fragment.favoriteHistoryFragment.adapter;
                    if (favoriteAdapter != null && favoriteAdapter.getItemCount() > 0) {
                        new FavoritesFragment.ClearFavoritesDialog().show(fragment.favoriteHistoryFragment, "ClearFavoritesConfirmDialogFragment");
                    }
                }
                return;
            }
            case 4: {
                DownloadManagerActivity activity = (DownloadManagerActivity) target;
                activity.startActivity(new Intent(activity, AppLicenseUpgradeActivity.class));
                return;
            }
        }
    }
}
