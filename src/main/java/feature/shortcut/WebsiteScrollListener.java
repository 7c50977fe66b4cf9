/*
 * Keeps the tab strip in step with list scrolling: on every scroll change, the first visible
 * item's position becomes the tab index, and the indicator moves to it and marks it selected.
 */
package feature.shortcut;

import android.view.View;

import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;

public final class WebsiteScrollListener implements View.OnScrollChangeListener {
    public final WebsiteShortcutActivity activity;

    public WebsiteScrollListener(WebsiteShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WebsiteShortcutActivity activity = this.activity;
        // The list position is used directly as a tab index, so list items and tabs must
        // correspond one to one.
        int currentTabIndex = this.activity.layoutManager.findFirstVisibleItemPosition();
        activity.tabLayout.setScrollPosition(currentTabIndex, 0.0f, true, true);
        // Called on every scroll event, so the selection refresh repeats even when the first
        // visible item has not changed.
        activity.updateTabSelection(currentTabIndex, true);
    }
}
