/*
 * Maps browser home menu item ids to actions on the BrowserHomeFragment it was built with. These
 * actions cover new normal or incognito tabs, the history, settings and feedback screens, text
 * zoom and print dialogs, search mode and reload. They also cover a web test dialog, a background
 * mode toggle and a dialog with script versions and the log. Several branches first log an
 * "enter_home_func" event with a "source" value, some through EventTracker and some with an inline
 * map. Branches that need a context or a BrowserListener do nothing when there is none, and ids
 * with no branch are ignored.
 */
package app.browser.home;

import one.browser.video.downloader.web.navigation.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.sollevik.feature.history.ui.activity.WebBrowserHistoryActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import analytics.Analytics;
import app.callback3.BrowserListener;
import app.dialog.TextZoomDialog;
import app.dialog.WebTestDialog;
import ui.ContextMenuHelper;
import app.script.DeviceInfo2;
import app.settings.AppSettings;
import app.analytics.EventTracker;

import java.util.HashMap;

public final class HomeMenuListener implements ContextMenuHelper.OnActionListener {
    public final BrowserHomeFragment fragment;

    public HomeMenuListener(BrowserHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuAction(ContextMenuHelper.MenuItemData menuItemData) {
        int itemId = menuItemData.itemId;
        BrowserHomeFragment fragment = this.fragment;
        if (itemId == 4) {
            BrowserListener browserListener = fragment.getBrowserListener();
            if (browserListener != null) {
                EventTracker.putSourceAndTrack("source", "new tab", Analytics.getInstance(),
                        "enter_home_func");
                // The false flag opens a normal tab, while id 14 passes true for incognito. The
                // other arguments are zero and nulls.
                browserListener.onCreateWindow(0L, null, null, false);
            }
        } else if (itemId == 14) {
            BrowserListener browserListener2 = fragment.getBrowserListener();
            if (browserListener2 != null) {
                EventTracker.putSourceAndTrack("source", "new incognito tab",
                        Analytics.getInstance(), "enter_home_func");
                browserListener2.onCreateWindow(0L, null, null, true);
            }
        } else if (itemId == 5) {
            Context context = fragment.getContext();
            if (context != null) {
                Analytics analytics = Analytics.getInstance();
                HashMap map = new HashMap<>();
                map.put("source", "history");
                analytics.trackEvent("enter_home_func", map);
                Intent intent = new Intent(context, WebBrowserHistoryActivity.class);
                intent.putExtra("is_guide_mode", fragment.isGuideMode());
                // History opens through the fragment's historyLauncher, so its result goes to that
                // launcher's callback. The guide-mode flag travels as "is_guide_mode".
                fragment.historyLauncher.launch(intent);
            }
        } else if (itemId == 6) {
            FragmentActivity activity = fragment.getActivity();
            // Id 6 requires the hosting activity itself to be a BrowserListener and then calls
            // onBrowserHidden on it.
            if (activity instanceof BrowserListener) {
                EventTracker.putSourceAndTrack("source", "bookmarks in more", Analytics.getInstance(),
                        "enter_home_func");
                ((BrowserListener) activity).onBrowserHidden();
            }
        } else if (itemId != 7) {
            // The else branches of the negated tests handle ids 7 and 9: id 7 opens the text zoom
            // dialog in the last branch, and id 9 reloads the page.
            if (itemId == 8) {
                fragment.searchBar.setInSearchMode(true);
            } else if (itemId != 9) {
                if (itemId == 10) {
                    // An empty or null page title falls back to the default download name string,
                    // which becomes the print job name and the document name.
                    String title = fragment.webView.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        title = fragment.getString(R.string.image_download_default_name);
                    }
                    // The print service comes from the web view's own context, and the job uses
                    // default print attributes.
                    TabWebView webView = fragment.webView;
                    ((PrintManager) webView.getContext().getSystemService(Context.PRINT_SERVICE))
                            .print(title, webView.createPrintDocumentAdapter(title), new PrintAttributes.Builder().build());
                } else if (itemId == 12) {
                    Context context2 = fragment.getContext();
                    if (context2 != null) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap map = new HashMap<>();
                        map.put("source", "setting");
                        analytics.trackEvent("enter_home_func", map);
                        fragment.startActivity(new Intent(context2, SettingActivity.class));
                    }
                } else if (itemId == 11) {
                    Context context3 = fragment.getContext();
                    if (context3 != null) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap map = new HashMap<>();
                        map.put("source", "feedback");
                        analytics.trackEvent("enter_home_func", map);
                        fragment.startActivity(new Intent(context3, OBFeedbackActivity.class));
                    }
                } else if (itemId == 100) {
                    WebTestDialog webTestDialog = new WebTestDialog();
                    webTestDialog.dialogHelper.show(fragment, "WebTestDialogFragment");
                } else if (itemId == 101) {
                    TabWebView tabWebView = fragment.webView;
                    // Each time this id is chosen, the web view's background mode flips.
                    tabWebView.setBackgroundMode(!tabWebView.getBackgroundMode());
                } else if (itemId == 13) {
                    FragmentActivity activity2 = fragment.getActivity();
                    if (activity2 instanceof BrowserListener) {
                        EventTracker.putSourceAndTrack("source", "exit", Analytics.getInstance(),
                                "enter_home_func");
                        ((BrowserListener) activity2).onFullscreenExited();
                    }
                } else if (itemId == 102) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Global JS Version: ").append(DeviceInfo2.getGlobalJsVersion()).append(", \n");
                    sb.append("Host JS Version: ").append(DeviceInfo2.getHostJsVersion(fragment.webView.getUrl())).append(", \n");
                    // The dialog text lists both script versions, then the whole contents of the
                    // fragment's debug log buffer.
                    sb.append("Log: \n").append(fragment.debugLog.buffer.toString());

                    ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(fragment.getContext());
                    builder.message = sb.toString();
                    builder.cancelable = true;
                    builder.setPositiveButton(R.string.ok, null);
                    Dialog alertDialog = builder.create();
                    // requireActivity throws if the fragment is no longer attached, unlike the
                    // getContext checks in other branches.
                    alertDialog.setOwnerActivity(fragment.requireActivity());
                    alertDialog.show();
                }
            } else {
                // Id 9 records the current URL on the active tab, stops any load in progress, then
                // reloads.
                fragment.tabManager.getCurrentTab().recordUrl(fragment.webView.getUrl());
                TabWebView tabWebView2 = fragment.webView;
                tabWebView2.stopLoading();
                tabWebView2.reload();
            }
        } else {
            Context context4 = fragment.getContext();
            if (context4 != null) {
                // Id 7 reads the stored "web_text_zoom" value, or 100 when none is saved, and
                // passes it to the dialog as "text_zoom".
                int textZoom = AppSettings.PREFS.getInt(context4, 100, "web_text_zoom");
                TextZoomDialog textZoomDialog = new TextZoomDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("text_zoom", textZoom);
                textZoomDialog.setArguments(bundle);
                textZoomDialog.dialogHelper.show(fragment, "ChangeTextSizeDialogFragment");
            }
        }
    }
}
