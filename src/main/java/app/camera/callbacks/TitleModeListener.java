package app.camera.callbacks;

import app.history.HistoryFragment;

import com.welvelix.common.ui.view.TitleBar;

/**
 * The title bar's mode listener of HistoryFragment: the page on show follows the bar into or out
 * of Edit mode, and back in View mode the view-mode buttons are shown or hidden again by what that
 * page holds.
 */
public final class TitleModeListener implements TitleBar.TitleModeChangeListener {
    public final HistoryFragment fragment;

    public TitleModeListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleModeChanged(TitleBar.TitleMode titleMode) {
        if (fragment.currentTab == 0) {
            if (fragment.scanHistoryFragment != null) {
                fragment.scanHistoryFragment.setEditMode(titleMode);
            }
        } else if (fragment.favoriteHistoryFragment != null) {
            fragment.favoriteHistoryFragment.setEditMode(titleMode);
        }
        fragment.refreshEditMenu();
    }
}
