/*
 * Keeps the tab strip in step with a scrolling list: on every scroll, the first visible item
 * position moves the tab indicator there and marks that tab selected. The scroll offsets passed in
 * are not used.
 */
package app.listeners2;

import android.view.View;

import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;

public final class ScrollSyncListener implements View.OnScrollChangeListener {
	public final WebsiteShortcutActivity activity;
	public ScrollSyncListener(WebsiteShortcutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
		WebsiteShortcutActivity websiteShortcutActivity = activity;
		int firstVisibleItemPosition = websiteShortcutActivity.layoutManager.findFirstVisibleItemPosition();
		websiteShortcutActivity.tabLayout.setScrollPosition(firstVisibleItemPosition, 0.0f, true, true);
		websiteShortcutActivity.updateTabSelection(firstVisibleItemPosition, true);
	}
}
