/*
 * Drives the list from the tab strip: selecting a tab scrolls that position to the top of the list
 * and marks it selected, unselecting clears the tab's state, and reselecting only scrolls again.
 * Together with WebsiteScrollListener, this keeps tabs and list positions in step in both
 * directions.
 */
package feature.shortcut;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;

public final class WebsiteTabListener implements TabLayout.OnTabSelectedListener {
    public final WebsiteShortcutActivity activity;

    public WebsiteTabListener(WebsiteShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        WebsiteShortcutActivity.LOG.debug("onTabSelected");
        WebsiteShortcutActivity activity = this.activity;
        int position = tab.getPosition();
        // Offset 0 lines the item's top edge up with the top of the list.
        activity.layoutManager.scrollToPositionWithOffset(position, 0);
        activity.updateTabSelection(position, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        WebsiteShortcutActivity.LOG.debug("onTabUnselected");
        this.activity.updateTabSelection(tab.getPosition(), false);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // No selection update is needed on reselect because the tab is already marked selected.
        activity.layoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
    }
}
