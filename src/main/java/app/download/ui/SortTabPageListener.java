/*
 * Page-change listener for the local-video tabs. On each selection it reloads the fragment's sort
 * settings and picks a display mode and sort type for the playlist tab or the folder tab. It then
 * tells a DisplayModeListener host activity about the mode and refreshes the sort alert.
 */
package app.download.ui;

import androidx.viewpager2.widget.ViewPager2;

import app.prefs.BrowserPrefs;
import app.display.DisplayModeListener;

public final class SortTabPageListener extends ViewPager2.OnPageChangeCallback {
   
   public final LocalVideoTabsFragment fragment;
   
   public SortTabPageListener(LocalVideoTabsFragment fragream) {
      this.fragment = fragream;
   }
   
   @Override
   public final void onPageSelected(int position) {
      LocalVideoTabsFragment fragment = this.fragment;
      // Runs first so the counts read below come from current settings rather than stale ones.
      fragment.refreshSortSettings();
      if (position == 0) {
         fragment.displayMode = MediaTypeMapper.toMediaType(fragment.sortSettings.playListCount);
         fragment.sortType =
                 BrowserPrefs.prefs.getInt(fragment.requireContext(), 0, "sort_type_for_playlist");
      } else {
         fragment.displayMode = MediaTypeMapper.toMediaType(fragment.sortSettings.folderCount);
         fragment.sortType =
                 BrowserPrefs.prefs.getInt(fragment.requireContext(), 0, "sort_type_for_folder");
      }
      if (fragment.getActivity() instanceof DisplayModeListener) {
         ((DisplayModeListener) fragment.getActivity()).onDisplayModeChanged(fragment.displayMode);
      }
      fragment.updateSortAlert(fragment.sortType);
   }
}
