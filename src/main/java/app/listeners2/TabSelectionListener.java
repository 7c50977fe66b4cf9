/*
 * Drives the list from the tab strip, the reverse of scroll syncing. Selecting a tab scrolls its
 * item to the top and marks it, unselecting clears the mark, and reselecting only scrolls.
 */
package app.listeners2;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
  public final WebsiteShortcutActivity activity;
  public TabSelectionListener(WebsiteShortcutActivity activity) {
      this.activity = activity;
    }

  @Override
  public final void onTabSelected(TabLayout.Tab tab) {
      WebsiteShortcutActivity.logger.log("onTabSelected");
      // Offset 0 puts the item at the tab's position flush with the top of the list.
      activity.layoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
      activity.updateTabSelection(tab.getPosition(), true);
    }

  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {
      WebsiteShortcutActivity.logger.log("onTabUnselected");
      activity.updateTabSelection(tab.getPosition(), false);
    }

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {
      activity.layoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
    }

}
