/*
 * Serves as a title-bar button listener and as a bitmap-ready callback. type and the class of
 * target decide what each call does. In onClick, type 1 toggles select-all on the active tab of a
 * HistoryFragment, and any other type opens a SortDialog from a DownloadManagerActivity.
 * onBitmapReady casts target to ScanResultActivity every time and shows the ShowCodeSheet dialog.
 * If target has the wrong class for the callback that fires, the call throws ClassCastException.
 */
package app.qrcode.callbacks;

import android.view.View;

import app.analytics.EventTracker;
import app.dialog2.SortDialog;
import app.history.FavoritesFragment;
import app.history.HistoryFragment;
import app.history.ScanHistoryFragment;
import app.qr.history.HistoryAdapter;
import app.qr.history.ScanHistoryAdapter;
import app.dialog.click.ScanResultDialog;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

public final class ResultActionListener implements TitleBar.ButtonClickListener, ScanResultActivity.BitmapCallback {

    public final int type;
    public final Object target;

    public ResultActionListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Only type 1 is handled specially. Every other value, including 0, is treated as the sort
        // button.
        switch (type) {
            case 1: {
                HistoryFragment fragment = (HistoryFragment) target;
                EventTracker.getInstance().trackEvent("CLK_HistoryAllSelected", null);
                // Tab 0 is the scan-history list. Every other tab value goes to the favorites
                // list.
                if (fragment.currentTab == 0) {
                    HistoryAdapter scanHistoryAdapter = fragment.scanHistoryFragment.adapter;
                    // When every row is already selected, the click clears the selection and logs
                    // CLK_ClearALL. Otherwise it selects all and logs CLK_SelectALL. A null
                    // adapter takes the select branch, logs the event and changes nothing.
                    if (scanHistoryAdapter != null && scanHistoryAdapter.isAllSelected()) {
                        ScanHistoryFragment scanHistoryFragment = fragment.scanHistoryFragment;
                        EventTracker.getInstance().trackEvent("CLK_ClearALL", null);
                        HistoryAdapter adapter = scanHistoryFragment.adapter;
                        if (adapter != null) {
                            adapter.deselectAllIfNeeded();
                        }
                    } else {
                        ScanHistoryFragment scanHistoryFragment = fragment.scanHistoryFragment;
                        EventTracker.getInstance().trackEvent("CLK_SelectALL", null);
                        HistoryAdapter adapter = scanHistoryFragment.adapter;
                        if (adapter != null) {
                            adapter.reselectAll();
                        }
                    }
                } else {
                    ScanHistoryAdapter favoritesAdapter = fragment.favoriteHistoryFragment.adapter;
                    // The same toggle as the scan-history branch, applied to the favorites
                    // adapter.
                    if (favoritesAdapter != null && favoritesAdapter.isAllSelected()) {
                        FavoritesFragment favoritesFragment = fragment.favoriteHistoryFragment;
                        EventTracker.getInstance().trackEvent("CLK_ClearALL", null);
                        ScanHistoryAdapter adapter = favoritesFragment.adapter;
                        if (adapter != null) {
                            adapter.deselectAllIfNeeded();
                        }
                    } else {
                        FavoritesFragment favoritesFragment = fragment.favoriteHistoryFragment;
                        EventTracker.getInstance().trackEvent("CLK_SelectALL", null);
                        ScanHistoryAdapter adapter = favoritesFragment.adapter;
                        if (adapter != null) {
                            adapter.reselectAll();
                        }
                    }
                }
                break;
            }
            default: {
                DownloadManagerActivity activity = (DownloadManagerActivity) target;
                // The dialog opens preset to the activity's current sortType, under the tag
                // SortFragment.
                activity.showDialogFragment(SortDialog.newInstance(activity.sortType), "SortFragment");
                break;
            }
        }
    }

    @Override
    public void onBitmapReady(boolean success) {
        ScanResultActivity activity = (ScanResultActivity) target;
        // The sheet opens whether success is true or false, because the flag is not read.
        new ScanResultDialog().show(activity.getSupportFragmentManager(), "ShowCodeSheet");
    }
}
