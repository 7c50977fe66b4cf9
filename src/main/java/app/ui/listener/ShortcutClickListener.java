/*
 * Picks one of three click actions by type: closing an app info dialog, opening a detail dialog
 * for a backup APK through its adapter's listener, or launching one of six home-page feature
 * screens from a function grid item. The feature path follows a chain from FunctionPageAdapter
 * through HomeFeedAdapter to the WebBrowserTabFragment. It stops without any effect if a link in
 * that chain is null or the host activity is not a BrowserListener. Each feature logs
 * enter_home_func with its own source value, marks the feature as entered in AppSettings, and
 * starts its activity through a different launcher of that fragment.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.appmanager.model.BackupApk;
import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.appmanager.ui.activity.BackupManagerItemListener;
import com.belrovio.mireria.ui.activity.PrepareScanJunkActivity;
import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sollevik.feature.browser.ui.view.FunctionPageLayout;

import app.download.ui.WebBrowserTabFragment;
import app.callback3.BrowserListener;
import app.manager.adapter.BackupApkAdapter;
import analytics.Analytics;
import app.download.ui.DelegatingCallback;
import app.dragselect.HomeListener;
import app.home.feed.HomeFeedAdapter;
import downloadmodel.FunctionItem;
import app.settings.AppSettings;

import java.util.HashMap;

public final class ShortcutClickListener implements View.OnClickListener {

    // Selects which click action this listener performs.
    public final int type;
    /**
     * Holds the adapter for types 1 and 2, or the app info dialog for type 0; onClick casts it to
     * match.
     */
    public final Object receiver;
    public final Object subject;

    /**
     * Types 1 and 2 expect a BackupApkAdapter or a FunctionPageAdapter here; type 0 listeners are
     * built by the other constructor.
     */
    public ShortcutClickListener(RecyclerView.Adapter adapter, Object subject, int type) {
        this.type = type;
        this.receiver = adapter;
        this.subject = subject;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AppManagerActivity.AppInfoDialog dialog = (AppManagerActivity.AppInfoDialog) receiver;
                // getClass here only throws NullPointerException when either reference is null.
                dialog.getClass();
                ((AppManagerActivity) subject).getClass();
                // Closing the dialog is the only effect of type 0.
                dialog.dismiss();
                return;
            case 1:
                BackupApkAdapter.ClickListener adapterListener = ((BackupApkAdapter) receiver).clickListener;
                // If no click listener is set on the adapter, the click is ignored.
                if (adapterListener != null) {
                    // The adapter's listener must be a BackupManagerItemListener, because its
                    // activity field is needed to show the dialog; any other implementation throws
                    // ClassCastException.
                    BackupManagerItemListener itemListener = (BackupManagerItemListener) adapterListener;
                    AppBackupManagerActivity.BackupApkDetailDialogFragment menuDialog = new AppBackupManagerActivity.BackupApkDetailDialogFragment();
                    Bundle bundle = new Bundle();
                    // The APK goes into the fragment arguments under the key APK, which lets the
                    // dialog read it back even after it is recreated.
                    bundle.putParcelable("APK", (BackupApk) subject);
                    menuDialog.setArguments(bundle);
                    // The dialog is shown on the listener's activity with the tag
                    // backup_menu_dialog.
                    menuDialog.showDialog(itemListener.activity, "backup_menu_dialog");
                }
                return;
            default:
                // If the adapter has no item click handler, the click does nothing.
                DelegatingCallback functionListener = ((FunctionPageLayout.FunctionPageAdapter) receiver).itemClickHandler;
                if (functionListener != null) {
                    FunctionItem.FunctionType functionType = ((FunctionItem) subject).type;
                    // The handler's target must be a HomeFeedAdapter; a null listener on that
                    // adapter also ends the click.
                    HomeListener target = ((HomeFeedAdapter) functionListener.target).listener;
                    if (target != null) {
                        WebBrowserTabFragment browserHomeFragment = ((WebBrowserTabFragment.HomeFragmentCallback) target).fragment;
                        FragmentActivity activity = browserHomeFragment.getActivity();
                        // A detached fragment returns a null activity, which fails instanceof, so
                        // it is skipped along with any host that is not a BrowserListener.
                        if (activity instanceof BrowserListener) {
                            // A function type that matches none of the six branches is neither
                            // logged nor launched.
                            if (functionType == FunctionItem.FunctionType.MireRia) {
                                Analytics tracker = Analytics.getInstance();
                                HashMap params = new HashMap<>();
                                params.put("source", "junk clean");
                                tracker.trackEvent("enter_home_func", params);
                                // For junk clean the feature is marked as entered before the
                                // launch, while the other five branches mark it after; both happen
                                // within this one click.
                                AppSettings.setFunctionEntered(browserHomeFragment.requireContext(), "junk_clean");
                                Intent intent = new Intent(activity, PrepareScanJunkActivity.class);
                                // Junk clean starts through bookmarkLauncher. Each branch below
                                // uses a different launcher field of the fragment, so changing a
                                // branch means keeping its launcher pairing.
                                browserHomeFragment.bookmarkLauncher.launch(intent);
                            } else if (functionType == FunctionItem.FunctionType.WifiSecurity) {
                                Analytics tracker = Analytics.getInstance();
                                HashMap params = new HashMap<>();
                                params.put("source", "wifi security");
                                tracker.trackEvent("enter_home_func", params);
                                Intent intent = new Intent(browserHomeFragment.getContext(), WifiSecurityMainActivity.class);
                                browserHomeFragment.searchLauncher.launch(intent);
                                AppSettings.setFunctionEntered(browserHomeFragment.requireContext(), "wifi_security");
                            } else if (functionType == FunctionItem.FunctionType.AppManager) {
                                Analytics tracker = Analytics.getInstance();
                                HashMap params = new HashMap<>();
                                params.put("source", "app manager");
                                tracker.trackEvent("enter_home_func", params);
                                Intent intent = new Intent(browserHomeFragment.getContext(), AppManagerActivity.class);
                                browserHomeFragment.feedbackLauncher.launch(intent);
                                AppSettings.setFunctionEntered(browserHomeFragment.requireContext(), "app_manager");
                            } else if (functionType == FunctionItem.FunctionType.NetworkSpeedTest) {
                                Analytics tracker = Analytics.getInstance();
                                HashMap params = new HashMap<>();
                                params.put("source", "network speed");
                                tracker.trackEvent("enter_home_func", params);
                                Intent intent = new Intent(browserHomeFragment.getContext(), PrepareNetworkSpeedTestActivity.class);
                                // Speed test and recent apps are the only two branches that pass
                                // source=home_page to the started activity.
                                intent.putExtra("source", "home_page");
                                browserHomeFragment.detectLauncher.launch(intent);
                                AppSettings.setFunctionEntered(browserHomeFragment.requireContext(), "network_speed_test");
                            } else if (functionType == FunctionItem.FunctionType.NetworkTraffic) {
                                Analytics tracker = Analytics.getInstance();
                                HashMap params = new HashMap<>();
                                params.put("source", "network traffic");
                                tracker.trackEvent("enter_home_func", params);
                                Intent intent = new Intent(browserHomeFragment.getContext(), NetworkTrafficMainActivity.class);
                                browserHomeFragment.downloadLauncher.launch(intent);
                                AppSettings.setFunctionEntered(browserHomeFragment.requireContext(), "network_traffic");
                            } else if (functionType == FunctionItem.FunctionType.RecentApps) {
                                Analytics tracker = Analytics.getInstance();
                                HashMap params = new HashMap<>();
                                params.put("source", "recent apps");
                                tracker.trackEvent("enter_home_func", params);
                                Intent intent = new Intent(browserHomeFragment.getContext(), RecentAppMainActivity.class);
                                intent.putExtra("source", "home_page");
                                browserHomeFragment.exitLauncher.launch(intent);
                                AppSettings.setFunctionEntered(browserHomeFragment.requireContext(), "recent_apps");
                            }
                        }
                    }
                }
                return;
        }
    }

    /**
     * Always sets type 0. packageName is not stored, and the type 0 branch never reads it.
     */
    public ShortcutClickListener(AppManagerActivity.AppInfoDialog appDetailDialog, AppManagerActivity appManagerActivity, String packageName) {
        this.type = 0;
        this.receiver = appDetailDialog;
        this.subject = appManagerActivity;
    }
}
