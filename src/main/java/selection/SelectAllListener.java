/*
 * Toggles select-all on QrCodeListActivity's visible list. currentTab picks either the scan
 * history adapter or the favorites adapter, and that adapter's isAllSelected state decides between
 * clearing and selecting all, with each path logging its own event.
 */
package selection;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

import app.analytics.EventTracker;
import app.qr.history.HistoryAdapter;
import app.qr.history.ScanHistoryAdapter;

/**
 * Select-all button of a title bar, built as {@code new SelectAllListener(target, kind)};
 * onClick switches on kind.
 */
public final class SelectAllListener implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public SelectAllListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 1 has an action; any other kind returns with no effect.
        switch (kind) {
            case 1: {
                QrCodeListActivity activity = (QrCodeListActivity) target;
                // This event is logged on every kind-1 click, before either branch, so each click
                // yields it plus exactly one of CLK_ClearALL or CLK_SelectALL.
                EventTracker.getInstance().trackEvent("CLK_HistoryAllSelected", null);
                // Tab 1 is the scan history list and any other tab the favorites list, as in
                // refreshSelectionState. A click with everything selected clears the selection.
                if (activity.currentTab == 1) {
                    HistoryAdapter adapter = activity.scanHistoryFragment.adapter;
                    // A null adapter takes the else branch: CLK_SelectALL is still logged, but
                    // nothing gets selected.
                    if (adapter != null && adapter.isAllSelected()) {
                        EventTracker.getInstance().trackEvent("CLK_ClearALL", null);
                        adapter.deselectAllIfNeeded();
                    } else {
                        EventTracker.getInstance().trackEvent("CLK_SelectALL", null);
                        if (adapter != null) {
                            adapter.reselectAll();
                        }
                    }
                } else {
                    // Same toggle as above, on the favorites fragment's adapter, which is of a
                    // different type.
                    ScanHistoryAdapter adapter = activity.favoriteFragment.adapter;
                    if (adapter != null && adapter.isAllSelected()) {
                        EventTracker.getInstance().trackEvent("CLK_ClearALL", null);
                        adapter.deselectAllIfNeeded();
                    } else {
                        EventTracker.getInstance().trackEvent("CLK_SelectALL", null);
                        if (adapter != null) {
                            adapter.reselectAll();
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
