/*
 * Click handler for three screens, where the type field decides how target is cast and what the
 * click does. Type 0 treats target as a CleanAdapter quick-access holder and opens a file manager
 * feature chosen by the holder's position. Type 1 treats it as an AnchoredPopup, applies its
 * stored choice and dismisses it. Any other type treats it as SimpleWebBrowserActivity and reloads
 * its page. A target that does not match its type fails with a ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;
import app.download.ui.FragmentPair;
import app.callback.FileManagerHolder;
import app.lifecycle2.Logger2;
import app.popup.AnchoredPopup;
import app.prefs.BrowserPrefs;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import java.util.HashMap;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and must match the class of target.
     */
    public final int type;
    public final Object target;

    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        String str;
        Intent intent;
        int i2 = this.type;
        Object target = this.target;
        switch (i2) {
            case 0:
                CleanAdapter.QuickAccessViewHolder quickAccessViewHolder = (CleanAdapter.QuickAccessViewHolder) target;
                FileManagerHolder fileManagerHolder = quickAccessViewHolder.adapter.host;
                // Nothing happens when the adapter has no host.
                if (fileManagerHolder != null) {
                    int bindingAdapterPosition = quickAccessViewHolder.getBindingAdapterPosition();
                    FileManagerActivity fileManagerActivity = fileManagerHolder.activity;
                    FileManagerActivity.LOG.debug("position:" + bindingAdapterPosition);
                    // Position 9 opens the app manager. Its use count under "recent_apps" is
                    // raised first, and the intent goes through vaultLauncher, so nothing opens
                    // when that launcher is null.
                    if (bindingAdapterPosition == 9) {
                        com.applovin.impl.mediation.ads.h_2.b("source", "user apps", EventTracker.getInstance(), "enter_files_func");
                        BrowserPrefs.incrementFunctionUseCount(fileManagerActivity, "recent_apps");
                        Intent intent2 = new Intent(fileManagerActivity, (Class<?>) AppManagerActivity.class);
                        intent2.putExtra("source", "home_page");
                        androidx.activity.result.ActivityResultLauncher<Intent> activityResultLauncher = fileManagerActivity.vaultLauncher;
                        if (activityResultLauncher != null) {
                            activityResultLauncher.launch(intent2);
                        }
                    } else if (bindingAdapterPosition == 3) {
                        EventTracker eventTracker = EventTracker.getInstance();
                        HashMap map = new HashMap();
                        map.put("source", "recent video");
                        eventTracker.trackEvent("enter_files_func", map);
                        fileManagerActivity.startActivity(new Intent(fileManagerActivity, (Class<?>) AllVideosInDeviceActivity.class));
                    } else {
                        // Every other position opens FileBrowserActivity with itself as
                        // item_position. Only positions 2 and 4 to 8 first pass a source label to
                        // the helper. For example, position 5 passes "recent doc" and launches
                        // with item_position 5, while positions 0, 1 or 10 launch with no label
                        // passed.
                        switch (bindingAdapterPosition) {
                            case 2:
                                str = "recent image";
                                com.applovin.impl.mediation.ads.h_2.b("source", str, EventTracker.getInstance(), "enter_files_func");
                                break;
                            case 4:
                                str = "recent audio";
                                com.applovin.impl.mediation.ads.h_2.b("source", str, EventTracker.getInstance(), "enter_files_func");
                                break;
                            case 5:
                                str = "recent doc";
                                com.applovin.impl.mediation.ads.h_2.b("source", str, EventTracker.getInstance(), "enter_files_func");
                                break;
                            case 6:
                                str = "recent zip";
                                com.applovin.impl.mediation.ads.h_2.b("source", str, EventTracker.getInstance(), "enter_files_func");
                                break;
                            case 7:
                                str = "recent apk";
                                com.applovin.impl.mediation.ads.h_2.b("source", str, EventTracker.getInstance(), "enter_files_func");
                                break;
                            case 8:
                                str = "recent files";
                                com.applovin.impl.mediation.ads.h_2.b("source", str, EventTracker.getInstance(), "enter_files_func");
                                break;
                            default:
                                break;
                        }
                        intent = new Intent(fileManagerActivity, (Class<?>) FileBrowserActivity.class);
                        intent.putExtra("item_position", bindingAdapterPosition);
                        fileManagerActivity.pickerLauncher.launch(intent);
                    }
                }
                break;
            case 1:
                AnchoredPopup anchoredPopup = (AnchoredPopup) target;
                FragmentPair fragmentPair = anchoredPopup.data;
                // When the popup holds a pair, the presenter of the first element's fragment shows
                // the style held in the second element. The popup is dismissed whether or not a
                // pair was set.
                if (fragmentPair != null) {
                    fragmentPair.first.fragment.presenterDelegate.getPresenter().showStyle(fragmentPair.second);
                }
                anchoredPopup.dismiss();
                break;
            default:
                SimpleWebBrowserActivity simpleWebBrowserActivity = (SimpleWebBrowserActivity) target;
                Logger2 logger2 = SimpleWebBrowserActivity.LOG;
                // The navigation buttons are refreshed before the reload starts.
                simpleWebBrowserActivity.updateNavigationButtons();
                simpleWebBrowserActivity.webView.reload();
                break;
        }
    }
}
