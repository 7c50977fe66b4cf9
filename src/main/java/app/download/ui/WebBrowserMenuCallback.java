/*
 * Serves as one callback object for several interfaces, casting the single host field per method:
 * an ExoPlayerImplInternal for the factory, a WebBrowserTabFragment for header menu picks and a
 * MainActivity for activity results. An instance works only through the interface that matches its
 * host. A menu pick runs a browser action on the tab's web view or presenter, then closes the
 * popup menu. An OK activity result carrying a url extra becomes a TaskOptions handed to the main
 * presenter.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;

import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.sollevik.feature.browser.ui.view.WebBrowserPopupMenuHeaderView;

import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;
import io.bidmachine.media3.exoplayer.u0_2;
import io.bidmachine.media3.exoplayer.v0_2;

import androidx.activity.result.ActivityResultCallback;
import app.browser.ui.ActionPopupMenu;
import app.mvp.PresenterHolder;
import app.shortcut2.AddShortcutDialog;
import app.util.SystemUtils;
import app.view.ActionDispatcher;
import downloadmodel.TaskOptions;

public final class WebBrowserMenuCallback implements WebBrowserPopupMenuHeaderView.ItemSelectedListener, u0_2.a_2, NativeAppOpenTopBar.Callback, ActivityResultCallback {
    public final Object host;

    public WebBrowserMenuCallback(Object obj) {
        this.host = obj;
    }

    @Override // io.bidmachine.media3.exoplayer.u0_2.a_2
    public final u0_2 create(v0_2 info, long offset) {
        return ExoPlayerImplInternal.b((ExoPlayerImplInternal) this.host, info, offset);
    }

    @Override // com.sollevik.feature.browser.ui.view.WebBrowserPopupMenuHeaderView.ItemSelectedListener
    public final void onMenuItemSelected(WebBrowserPopupMenuHeaderView.MenuItem menuItem) {
        WebBrowserTabFragment webBrowserTabFragment = (WebBrowserTabFragment) this.host;
        PresenterHolder<ActionDispatcher> presenterHolder = webBrowserTabFragment.presenterHolder;
        // Title and URL are read once before the switch and are null when there is no web view;
        // the presenter cases pass them on unchecked.
        String title = webBrowserTabFragment.webView != null ? webBrowserTabFragment.webView.getTitle() : null;
        String url = webBrowserTabFragment.webView != null ? webBrowserTabFragment.webView.getUrl() : null;
        // The action is chosen by the menu item's ordinal, so reordering the MenuItem constants
        // changes which action each item triggers.
        switch (menuItem.ordinal()) {
            case 0:
                if (webBrowserTabFragment.webView != null) {
                    webBrowserTabFragment.goBackIfPossible();
                }
                break;
            case 1: {
                TabWebView tabWebView = webBrowserTabFragment.webView;
                if (tabWebView != null) {
                    tabWebView.goForward();
                }
                break;
            }
            case 2:
                presenterHolder.getPresenter().showMessagePair(title, url);
                break;
            case 3:
                presenterHolder.getPresenter().showHint(url);
                break;
            case 4:
                WebBrowserTabFragment.LOG.debug("AddQuickAccess");
                AddShortcutDialog.newInstance(title, url).showDialog(webBrowserTabFragment, "AddWebsiteShortcutDialogFragment");
                // The shortcut dialog's result under request_add_website_shortcut goes to a
                // CallbackDispatcher for this fragment, registered just after the dialog is shown.
                webBrowserTabFragment.getChildFragmentManager().setFragmentResultListener("request_add_website_shortcut", webBrowserTabFragment, new CallbackDispatcher(webBrowserTabFragment));
                break;
            case 5:
                WebBrowserTabFragment.LOG.debug("RemoveQuickAccess");
                presenterHolder.getPresenter().showSummary(url);
                break;
            case 6: {
                WebView webView = webBrowserTabFragment.webView;
                if (webView != null) {
                    // Loading is stopped before the reload, so a page still in flight is cancelled
                    // first.
                    webView.stopLoading();
                    webBrowserTabFragment.webView.reload();
                }
                break;
            }
            case 7: {
                WebView webView = webBrowserTabFragment.webView;
                if (webView != null) {
                    webView.stopLoading();
                }
                break;
            }
            case 8:
                Context context = webBrowserTabFragment.getContext();
                // Sharing is skipped when there is no context or the URL is null or empty.
                if (context != null && !TextUtils.isEmpty(url)) {
                    SystemUtils.shareText(context, webBrowserTabFragment.webView.getTitle(), url);
                }
                break;
            default:
                break;
        }
        // Every menu pick, including ordinals with no action, ends by dismissing the popup and
        // clearing its window field, so the menu no longer holds the closed window.
        ActionPopupMenu actionPopupMenu = webBrowserTabFragment.popupMenu;
        if (actionPopupMenu != null) {
            PopupWindow popupWindow = actionPopupMenu.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
                actionPopupMenu.popupWindow = null;
            }
        }
    }

    @Override // app.activity.ActivityResultListener
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.host;
        ActivityResult activityResult = (ActivityResult) obj;
        // Only an OK result with data and a non-null url extra is acted on; anything else is
        // ignored with no feedback.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                String stringExtra = data.getStringExtra("url");
                if (stringExtra != null) {
                    mainActivity.presenterHolder.getPresenter().showInfo(new TaskOptions(stringExtra));
                }
            }
        }
    }
}
