package app.qrcode.callbacks;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

/**
 * The title bar's mode listener of QrCodeListActivity: the page on show follows the bar into or
 * out of Edit mode, and the clear button then follows what that page holds.
 */
public final class QrCodeListTitleModeListener implements TitleBar.TitleModeChangeListener {
    public final QrCodeListActivity activity;

    public QrCodeListTitleModeListener(QrCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleModeChanged(TitleBar.TitleMode titleMode) {
        // Tab 1 is history and any other tab favorites, as in refreshSelectionState.
        if (activity.currentTab == 1) {
            if (activity.scanHistoryFragment != null) {
                activity.scanHistoryFragment.setEditMode(titleMode);
            }
        } else if (activity.favoriteFragment != null) {
            activity.favoriteFragment.setEditMode(titleMode);
        }
        activity.refreshSelectionState();
    }
}
