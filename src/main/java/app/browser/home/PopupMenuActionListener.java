/*
 * Carries out the browser popup menu's actions on a BrowserHomeFragment and closes the menu
 * afterwards. It is also an activity-result handler that opens the network_speed_test tool.
 * Navigation, reload and stop act on the current tab, while confirm, search and quick-access
 * removal pass the title or URL to the presenter's showConfirm, showSearch and showError. Adding a
 * shortcut shows a dialog and registers a listener for its result.
 */
package app.browser.home;

import app.util.SystemUtils;
import app.callback.DispatchingListener;
import ui.ContextMenuHelper;
import app.result.ActivityResultHandler;
import app.shortcut.ui.AddShortcutDialogFragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;

import com.sollevik.feature.browser.ui.view.WebBrowserPopupMenuHeaderView;

public final class PopupMenuActionListener implements ActivityResultHandler, WebBrowserPopupMenuHeaderView.MenuItemListener {
    public final BrowserHomeFragment browser;

    public PopupMenuActionListener(BrowserHomeFragment browser) {
        this.browser = browser;
    }

    public void onMenuItemSelected(WebBrowserPopupMenuHeaderView.MenuItem itemId) {
        // currentTab may be null here. Title and URL are then null and the per-case checks below apply.
        String title = browser.currentTab != null ? browser.currentTab.getTitle() : null;
        String url = browser.currentTab != null ? browser.currentTab.getUrl() : null;
        // Items are matched by ordinal, so reordering the MenuItem enum changes which branch runs.
        switch(itemId.ordinal()) {
            case 0:
                if (browser.currentTab != null) {
                    // Back goes through the fragment's goBack, while forward calls the tab's
                    // goForward directly.
                    browser.goBack();
                }
                break;
            case 1:
                if (browser.currentTab != null) {
                    browser.currentTab.goForward();
                }
                break;
            case 2:
                browser.presenterHolder.getPresenter().showConfirm(title, url);
                break;
            case 3:
                browser.presenterHolder.getPresenter().showSearch(url);
                break;
            case 4:
                BrowserHomeFragment.LOG.info("AddQuickAccess");
                AddShortcutDialogFragment.newInstance(title, url).showSafely(browser, "AddWebsiteShortcutDialogFragment");
                // Registered on the child fragment manager with the fragment as lifecycle owner,
                // so it is cleared when the fragment is destroyed; registering again for the same
                // key replaces the earlier listener.
                browser.getChildFragmentManager().setFragmentResultListener("request_add_website_shortcut", browser, new DispatchingListener(browser, 13));
                break;
            case 5:
                BrowserHomeFragment.LOG.info("RemoveQuickAccess");
                browser.presenterHolder.getPresenter().showError(url);
                break;
            case 6:
                if (browser.currentTab != null) {
                    browser.currentTab.stopLoading();
                    // Loading is stopped before the reload starts.
                    browser.currentTab.reload();
                }
                break;
            case 7:
                if (browser.currentTab != null) {
                    browser.currentTab.stopLoading();
                }
                break;
            case 8:
                Context context = browser.getContext();
                // Sharing needs a context and a non-empty URL; the null URL produced when there is
                // no current tab skips it.
                if (context != null && !TextUtils.isEmpty(url)) {
                    SystemUtils.shareText(context, browser.currentTab.getTitle(), url);
                }
                break;
        }
        // Runs after every item, including ordinals with no case, so the menu closes whichever
        // action ran; the window reference is cleared, but the popup menu reference is kept.
        ContextMenuHelper helper = browser.contextMenuHelper;
        if (helper != null) {
            PopupWindow popupWindow = helper.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
                helper.popupWindow = null;
            }
            PopupMenu popupMenu = helper.popupMenu;
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult)o;
        browser.openTool("network_speed_test");
    }
}
