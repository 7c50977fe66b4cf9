/*
 * A single View.OnClickListener serving several screens. The kind passed to the constructor picks
 * the action, and target and arg are cast to the types that kind expects. Kinds 0 to 3 cover
 * adding a Wi-Fi from a white-list row, applying a text zoom, running a context-menu action, and
 * loading a file thumbnail. Any other kind opens a news article's URL.
 */
package app.ui2;

import news2.NewsArticle;

import wifi.WifiScanInfo;

import clicklistener.AlternativeWifiAddClickListener;

import app.browser.BrowserFragmentHost;
import app.download.ui.WebBrowserTabFragment;
import app.view.ActionDispatcher;
import app.dialog.TextZoomDialog;

import ui.ContextMenuHelper;

import app.mvp.MvpFragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.belnorex.fragments.FileItemFragment;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; target and arg must match the types that branch casts to, or
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public ClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                WifiSecurityWhiteListActivity.AddWhiteListDialogFragment.AlternativeViewHolder host =
                        (WifiSecurityWhiteListActivity.AddWhiteListDialogFragment.AlternativeViewHolder) target;
                // The click does nothing unless the row sits on the white-list activity; there the
                // screen's presenter adds the Wi-Fi.
                new AlternativeWifiAddClickListener(host, (WifiScanInfo) arg).onClick(v);
                return;
            }
            case 1: {
                TextZoomDialog dialog = (TextZoomDialog) target;
                // The dialog must be hosted by a WebBrowserTabFragment. Without a parent fragment
                // the click does nothing, and the dialog stays open.
                MvpFragment panel = (WebBrowserTabFragment) dialog.getParentFragment();
                if (panel == null) return;
                dialog.dismissSafely(panel.getActivity());
                AppCompatSeekBar seekBar = (AppCompatSeekBar) arg;
                ((ActionDispatcher) panel.presenterHolder.get()).setMode(Math.max(50, seekBar.getProgress()));
                return;
            }
            case 2: {
                ContextMenuHelper helper = (ContextMenuHelper) target;
                ContextMenuHelper.OnActionListener listener = helper.listener;
                if (listener != null) {
                    // The menu action runs before any popup is dismissed.
                    listener.onMenuAction((ContextMenuHelper.MenuItemData) arg);
                }
                // The popup window is dismissed and its reference cleared; the popup menu is only
                // dismissed.
                if (helper.popupWindow != null) {
                    helper.popupWindow.dismiss();
                    helper.popupWindow = null;
                }
                if (helper.popupMenu != null) {
                    helper.popupMenu.dismiss();
                }
                return;
            }
            case 3: {
                FileItemFragment f = (FileItemFragment) target;
                // The thumbnail is for the fragment's own file and goes into the ImageView passed
                // as arg.
                f.loadThumbnail((ImageView) arg, f.file);
                return;
            }
            default: {
                // Reached for any kind other than 0 to 3.
                BrowserFragmentHost host = (BrowserFragmentHost) target;
                WebBrowserTabFragment.HomeListenerImpl navigationTarget = host.navigationTarget;
                // Nothing happens without a navigation target. Otherwise the article URL goes to
                // it as a clicked url.
                if (navigationTarget != null) {
                    NewsArticle article = (NewsArticle) arg;
                    String url = article.getUrl();
                    navigationTarget.onUrlClicked(url);
                }
            }
        }
    }
}
