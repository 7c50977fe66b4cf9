package io.bidmachine.ads.networks.gam;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

import app.analytics.EventTracker;
import app.history.FavoritesFragment;
import app.history.ScanHistoryFragment;
import app.qr.history.HistoryAdapter;
import app.qr.history.ScanHistoryAdapter;

/**
 * Holder of the program's own code, built as {@code new f_2(target, n)}: onClick switches on n.
 */
public final class f_2 implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int n;

    public f_2(Object target, int n) {
        this.target = target;
        this.n = n;
    }

    @Override
    public void onClick(View view) {
        switch (n) {
            case 1: {
                // QrCodeListActivity's clear button: the current page's clear-all confirmation,
                // only when that page has items. Tab 1 is history, any other tab favorites.
                QrCodeListActivity activity = (QrCodeListActivity) target;
                EventTracker.getInstance().trackEvent("CLK_HistoryAllDelete", null);
                if (activity.currentTab == 1) {
                    HistoryAdapter historyAdapter = activity.scanHistoryFragment.adapter;
                    if (historyAdapter != null && historyAdapter.getItemCount() > 0) {
                        new ScanHistoryFragment.ClearHistoryDialog().show(activity.scanHistoryFragment, "ClearFavoritesConfirmDialogFragment");
                    }
                } else {
                    ScanHistoryAdapter favoriteAdapter = activity.favoriteFragment.adapter;
                    if (favoriteAdapter != null && favoriteAdapter.getItemCount() > 0) {
                        new FavoritesFragment.ClearFavoritesDialog().show(activity.favoriteFragment, "ClearFavoritesConfirmDialogFragment");
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
