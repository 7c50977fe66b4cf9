/*
 * Recent-files selection listener bound to the tab-management activity; it overrides no methods,
 * so every callback falls to the interface's own behavior.
 */
package app.ui.listener3;

import app.download.ui.RecentFilesAdapter;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

public final class ManageTabCallbacks implements RecentFilesAdapter.SelectionListener {
    public final WebBrowserManageTabActivity activity;

    public ManageTabCallbacks(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }
}
