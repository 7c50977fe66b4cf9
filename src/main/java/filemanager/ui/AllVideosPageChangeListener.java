/*
 * On each page switch, loads the sort settings for the tab now shown and applies them. Page 0 uses
 * the playlist sort options and the saved "sort_type_for_playlist"; any other page uses the folder
 * options and "sort_type_for_folder". All of this runs between the activity's beforePageChanged
 * and afterPageChanged calls.
 */
package filemanager.ui;

import androidx.viewpager2.widget.ViewPager2;

import app.callback2.FileNameBuilder;

import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;

import app.settings.AppSettings;

public final class AllVideosPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final AllVideosInDeviceActivity activity;

    public AllVideosPageChangeListener(AllVideosInDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.beforePageChanged();
        if (position == 0) {
            activity.currentSortOptions = FileNameBuilder.build(activity.sortOptions.playlist);
            activity.sortType = AppSettings.prefs.getInt(activity.getApplicationContext(), 0, "sort_type_for_playlist");
            // Reapplies the video selection mode the activity already holds, so returning to page
            // 0 keeps it.
            activity.setVideoSelectionMode(activity.videoSelectionMode);
        } else {
            activity.currentSortOptions = FileNameBuilder.build(activity.sortOptions.folder);
            activity.sortType = AppSettings.prefs.getInt(activity.getApplicationContext(), 0, "sort_type_for_folder");
            // The folder page always starts with folder selection switched off.
            activity.setFolderSelectionMode(false);
        }
        // Uses the sortType value read just above for this page.
        activity.updateSortType(activity.sortType);
        activity.afterPageChanged();
    }
}
