/*
 * Reacts to a page change in the vault pager by updating the activity's title bar, add-folder
 * button, display mode, sort type and edit-mode UI for the new page. A folder page shows the
 * add-folder button and clears the title bar's search text and both search listeners; any other
 * page hides the button and refreshes the title bar. Page 0 takes its mode from the playlist count
 * and the playlist sort key and reapplies the current edit mode. Every other page uses the folder
 * count and key and switches the edit-mode UI off.
 */
package ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.VaultFolderFragment;

import app.util.DisplayModes;
import app.vault.files.VaultPreferences;
import app.vault3.VaultUtils;

public final class VaultPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final VaultActivity activity;

    public VaultPageChangeListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // The fragment is found by the f plus position tag that FragmentStateAdapter assigns, so a
        // page not yet created yields null and takes the non-folder branch.
        Fragment currentFragment = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        if (currentFragment instanceof VaultFolderFragment) {
            activity.addFolderButton.setVisibility(View.VISIBLE);

            TitleBar.Configure configure = activity.titleBar.getConfigure();
            configure.setSearchText(null);
            TitleBar titleBar = configure.titleBar;
            titleBar.searchClearListener = null;
            titleBar.searchListener = null;
            configure.apply();
        } else {
            activity.addFolderButton.setVisibility(View.GONE);
            activity.updateTitleBar();
        }
        // Runs before displayModeState is read below, whichever branch was taken.
        activity.initDisplayModeState();

        if (position == 0) {
            activity.displayMode = DisplayModes.fromOrdinal(
                    activity.displayModeState.playListCount
            );
            activity.sortType = VaultPreferences.prefs.getInt(activity, 0, "sort_type_for_playlist");

            activity.displayModeButton.setBackgroundResource(VaultUtils.getTaskStatusIcon(activity.displayMode));
            // Reapplies the stored editMode, so edit mode on the playlist page survives a round
            // trip to another page.
            activity.setEditMode(activity.editMode);
        } else {
            activity.displayMode = DisplayModes.fromOrdinal(
                    activity.displayModeState.folderCount
            );
            activity.sortType = VaultPreferences.prefs.getInt(activity, 0, "sort_type_for_folder");

            activity.displayModeButton.setBackgroundResource(VaultUtils.getTaskStatusIcon(activity.displayMode));
            activity.updateEditModeUi(false);
        }

        // Runs for every page with the sort type just loaded.
        activity.updateSortAlert(activity.sortType);
    }
}
