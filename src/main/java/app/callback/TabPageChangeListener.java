/*
 * Resyncs the device video screen's state whenever its ViewPager2 page changes. Edit mode is left
 * first. Then the layout mode and sort type are loaded for the new page: the playlist values for
 * page 0, and the folder values for any other page. The sort alert and title bar are updated last,
 * so they read the values just set.
 */
package app.callback;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;

import app.download.ui.MediaTypeMapper;
import app.prefs.BrowserPrefs;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AllVideosInDeviceActivity activity;


    public TabPageChangeListener(AllVideosInDeviceActivity allVideosInDeviceActivity) {
        this.activity = allVideosInDeviceActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        AllVideosInDeviceActivity allVideosInDeviceActivity = this.activity;
        // Runs before the page-specific setup, so neither page starts in edit mode from the
        // previous page.
        allVideosInDeviceActivity.setFragmentEditMode(false);
        if (i == 0) {
            // Layout mode is derived from the stored playlist count through MediaTypeMapper; the
            // folder page below uses the folder count instead.
            allVideosInDeviceActivity.layoutMode = MediaTypeMapper.toMediaType(allVideosInDeviceActivity.playlistCounts.playListCount);
            Context applicationContext = allVideosInDeviceActivity.getApplicationContext();
            // Each page keeps its own stored sort type under a separate preference key.
            allVideosInDeviceActivity.sortType = BrowserPrefs.prefs.getInt(applicationContext, 0, "sort_type_for_playlist");
            // The list page reapplies the activity's editMode flag to the layout, while the folder
            // page always gets the normal layout.
            allVideosInDeviceActivity.setEditModeLayout(allVideosInDeviceActivity.editMode);
        } else {
            allVideosInDeviceActivity.layoutMode = MediaTypeMapper.toMediaType(allVideosInDeviceActivity.playlistCounts.folderCount);
            Context applicationContext = allVideosInDeviceActivity.getApplicationContext();
            allVideosInDeviceActivity.sortType = BrowserPrefs.prefs.getInt(applicationContext, 0, "sort_type_for_folder");
            allVideosInDeviceActivity.setEditModeLayout(false);
        }
        // Uses the sort type just loaded for the selected page.
        allVideosInDeviceActivity.updateSortAlert(allVideosInDeviceActivity.sortType);
        allVideosInDeviceActivity.setupTitleBar();
    }
}
