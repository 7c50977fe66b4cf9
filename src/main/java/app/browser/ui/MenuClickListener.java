/*
 * Click handler for one ActionItem of an ActionPopupMenu. When the menu has a tab, it branches on
 * the item id and acts on that tab's WebBrowserTabFragment: it opens windows, activities or
 * dialogs, changes the location bar or the web view, or prints. Many branches first send an
 * "enter_home_func" tracking event with a "source" value. Whatever the id, and even without a tab,
 * it then dismisses the menu's PopupWindow and clears the menu's reference to it.
 */
package app.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.mediation.ads.h_2;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.sollevik.feature.history.ui.activity.WebBrowserHistoryActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import app.analytics.EventTracker;
import app.browser.callback.BrowserCallback;
import app.dialog2.TextZoomDialog;
import app.dialog2.WebTestDialog;
import app.download.ui.BrowserHolder;
import app.download.ui.WebBrowserTabFragment;
import app.prefs.BrowserPrefs;

import app.media2.BrowserTrackHelper;

import one.browser.video.downloader.web.navigation.R;

import app.download2.TabController;

import java.util.HashMap;

public final class MenuClickListener implements View.OnClickListener {
    public final ActionPopupMenu.ActionItem item;
    public final ActionPopupMenu menu;

    public MenuClickListener(ActionPopupMenu menu, ActionPopupMenu.ActionItem item) {
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        ActionPopupMenu menu = this.menu;
        BrowserHolder webTab = menu.webTab;
        // Without a tab no action runs, but the popup below is still dismissed.
        if (webTab != null) {
            WebBrowserTabFragment fragment = webTab.browser;

            int actionId = item.id;
            // Ids 4 and 14 have no named constant. Both call onCreateNewWindow and differ only in
            // the last argument, which is true for the branch whose event source says incognito.
            if (actionId == 4) {
                BrowserCallback callback = fragment.getHostActivity();
                if (callback != null) {
                    h_2.b("source", "new tab", EventTracker.getInstance(), "enter_home_func");
                    callback.onCreateNewWindow(0L, null, null, false);
                }
            } else if (actionId == 14) {
                BrowserCallback callback = fragment.getHostActivity();
                if (callback != null) {
                    h_2.b("source", "new incognito tab", EventTracker.getInstance(), "enter_home_func");
                    callback.onCreateNewWindow(0L, null, null, true);
                }
            } else if (actionId == ActionPopupMenu.HISTORY) {
                // A null context means the fragment is not attached, and the action is skipped
                // with no event sent.
                Context context = fragment.getContext();
                if (context != null) {
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", "history");
                    tracker.sendEvent("enter_home_func", params);
                    Intent intent = new Intent(context, WebBrowserHistoryActivity.class);
                    intent.putExtra("is_guide_mode", fragment.isGuidePage());
                    // The history screen is launched through the fragment's own launcher, with the
                    // fragment's guide-page state passed as an extra.
                    fragment.webActivityLauncher.launch(intent);
                }
            } else if (actionId == ActionPopupMenu.BOOKMARK) {
                FragmentActivity activity = fragment.getActivity();
                // instanceof is also false when getActivity returns null, so a detached fragment
                // does nothing here.
                if (activity instanceof BrowserCallback) {
                    h_2.b("source", "bookmarks in more", EventTracker.getInstance(), "enter_home_func");
                    ((BrowserCallback) activity).onShowMenu();
                }
            } else if (actionId == ActionPopupMenu.TEXT_SIZE) {
                Context context = fragment.getContext();
                if (context != null) {
                    // The saved text zoom defaults to 100 when it has never been set, and is
                    // handed to the dialog as its "text_zoom" argument.
                    int textZoom = BrowserPrefs.prefs.getInt(context, 100, "web_text_zoom");
                    TextZoomDialog fragment1 = new TextZoomDialog();
                    Bundle args = new Bundle();
                    args.putInt("text_zoom", textZoom);
                    fragment1.setArguments(args);
                    fragment1.delegate.showFragment(fragment, "ChangeTextSizeDialogFragment");
                }
            } else if (actionId == ActionPopupMenu.FIND_IN_PAGE) {
                // Find-in-page only switches the location bar into search mode.
                fragment.locationBar.setInSearchMode(true);
            } else if (actionId == ActionPopupMenu.RELOAD) {
                // The current URL is recorded on the tab before the view reloads.
                TabController.getInstance(fragment.requireContext()).updateTabUrl(fragment.tabId, fragment.webView.getUrl());
                TabWebView tabWebView = fragment.webView;
                // Any load still in progress is stopped before the reload starts.
                tabWebView.stopLoading();
                tabWebView.reload();
            } else if (actionId == ActionPopupMenu.PRINT) {
                String title = fragment.webView.getTitle();
                // A null or empty page title is replaced with a string resource, because the title
                // names the print job.
                if (TextUtils.isEmpty(title)) {
                    title = fragment.getString(R.string.bookmarks);
                }
                TabWebView tabWebView = fragment.webView;
                ((PrintManager) tabWebView.getContext().getSystemService("print"))
                        .print(title, tabWebView.createPrintDocumentAdapter(title), new PrintAttributes.Builder().build());
            } else if (actionId == ActionPopupMenu.SETTINGS) {
                Context context = fragment.getContext();
                if (context != null) {
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", "setting");
                    tracker.sendEvent("enter_home_func", params);
                    fragment.startActivity(new Intent(context, SettingActivity.class));
                }
            } else if (actionId == ActionPopupMenu.FEEDBACK) {
                Context context = fragment.getContext();
                if (context != null) {
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", "feedback");
                    tracker.sendEvent("enter_home_func", params);
                    // requireActivity would throw if detached, but the context check above already
                    // excludes that case.
                    FragmentActivity activity = fragment.requireActivity();
                    FeedbackParam param = new FeedbackParam();
                    // The feedback screen opens with its type preset to "Crash".
                    param.feedbackTypes = new String[]{"Crash"};
                    FeedbackActivity.start(activity, param);
                }
            } else if (actionId == ActionPopupMenu.TEST_WEB) {
                WebTestDialog fragment2 = new WebTestDialog();
                fragment2.showSafely(fragment, "WebTestDialogFragment");
            } else if (actionId == ActionPopupMenu.BACKGROUND_MODE) {
                TabWebView tabWebView = fragment.webView;
                // XOR with true flips the web view's background mode on every tap.
                tabWebView.setBackgroundMode(tabWebView.getBackgroundMode() ^ true);
            } else if (actionId == ActionPopupMenu.EXIT) {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof BrowserCallback) {
                    h_2.b("source", "exit", EventTracker.getInstance(), "enter_home_func");
                    ((BrowserCallback) activity).onHideKeyboard();
                }
            } else if (actionId == ActionPopupMenu.SHOW_MESSAGE) {
                // Builds a debug text from the common and per-host JS versions and the web view
                // manager's debug log.
                String message = "Global JS Version: " +
                        BrowserTrackHelper.getCommonJsVersion() +
                        ", \nHost JS Version: " +
                        BrowserTrackHelper.getHostJsVersion(fragment.webView.getUrl()) +
                        ", \nLog: \n" + fragment.webViewManager.debugLog.toString();
                ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(fragment.getContext());
                builder.message = message;
                // Selectable text lets the long message be copied from the dialog.
                builder.messageSelectable = true;
                builder.setPositiveButton(io.bidmachine.R.string.ok, null);
                Dialog dialog = builder.create();
                dialog.setOwnerActivity(fragment.requireActivity());
                dialog.show();
            }
        }

        // This runs for every click, including ids that match no branch. Clearing the field makes
        // the null check skip dismissal if onClick runs again.
        PopupWindow popupWindow = menu.popupWindow;
        if (popupWindow != null){
            popupWindow.dismiss();
            menu.popupWindow = null;
        }
    }
}
