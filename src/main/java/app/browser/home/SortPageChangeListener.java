package app.browser.home;

import androidx.viewpager2.widget.ViewPager2;

import listener.IndexListener;
import app.settings.AppSettings;
import app.util.DisplayModes;

/**
 * On each tab change, reloads the saved config and restores that tab's own display mode and sort
 * option.
 */
public final class SortPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final LocalMediaTabsFragment tabFragment;

    public SortPageChangeListener(LocalMediaTabsFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Load current sort config
        final LocalMediaTabsFragment fragment = tabFragment;
        // The config is re-read on every switch, so a mode saved while on the other tab is picked
        // up.
        fragment.loadSortConfig();

        // Update current mode and sort option based on the selected tab
        if (position == 0) {  // Playlist tab selected
            // Position 0 uses the playlist settings, and every other position uses the folder
            // settings. A missing sort value reads as 0, which hides the sort label.
            fragment.displayMode = DisplayModes.fromOrdinal(fragment.sortConfig.playlistMode);
            fragment.sortOption = AppSettings.prefs.getInt(
                    fragment.requireContext(),
                    0,
                    "sort_type_for_playlist"
            );
        } else {  // Folder tab selected
            fragment.displayMode = DisplayModes.fromOrdinal(fragment.sortConfig.folderMode);
            fragment.sortOption = AppSettings.prefs.getInt(
                    fragment.requireContext(),
                    0,
                    "sort_type_for_folder"
            );
        }

        // Notify activity about display mode change
        if (fragment.getActivity() instanceof IndexListener) {
            ((IndexListener) fragment.getActivity()).onPositionChanged(fragment.displayMode);
        }

        // Update UI sort label
        fragment.updateSortLabel(fragment.sortOption);
    }
}
