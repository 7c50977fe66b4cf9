/*
 * Handles taps on a home-page function item: it walks from the page adapter's click handler to the
 * tab fragment, logs an entry event, counts the use in preferences and starts the matching tool
 * screen. The chain runs from the adapter's handler to a HomeFeedAdapter, then its listener as a
 * HomeFragmentCallback, then the WebBrowserTabFragment, and each link must be present and of that
 * type. Only when the fragment's host activity implements BrowserCallback does anything happen;
 * otherwise the tap is dropped.
 */
package app.browser.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.mireria.ui.activity.PrepareScanJunkActivity;
import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.sollevik.feature.browser.ui.view.FunctionPageLayout;

import app.analytics.EventTracker;
import app.browser.callback.BrowserCallback;
import app.download.ui.DelegatingCallback;
import app.download.ui.WebBrowserTabFragment;
import app.download.ui.WebBrowserTabFragment.HomeFragmentCallback;
import app.dragselect.HomeListener;
import app.home.feed.HomeFeedAdapter;
import app.prefs.BrowserPrefs;
import downloadmodel.FunctionItem;

import java.util.HashMap;

public final class FunctionItemClickListener implements View.OnClickListener {
    /**
     * Adapter of the page the item sits on. Its itemClickHandler is read at click time, so a
     * handler set after construction is still used.
     */
    public final FunctionPageLayout.FunctionPageAdapter layoutCallback;
    /**
     * Item whose type picks the tool to open.
     */
    public final FunctionItem item;

    public FunctionItemClickListener(FunctionPageLayout.FunctionPageAdapter layoutCallback, FunctionItem item) {
        this.layoutCallback = layoutCallback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Without a handler nobody listens for function taps yet, so the click is ignored.
        DelegatingCallback itemClickHandler = this.layoutCallback.itemClickHandler;
        if (itemClickHandler != null) {
            FunctionItem.FunctionType type = this.item.type;
            // The casts assume the handler wraps a HomeFeedAdapter and that its listener is a
            // HomeFragmentCallback; any other type throws ClassCastException here.
            HomeFeedAdapter itemAdapter = (HomeFeedAdapter) itemClickHandler.target;
            HomeListener listener = itemAdapter.listener;
            if (listener != null) {
                HomeFragmentCallback fragmentCallback = (HomeFragmentCallback) listener;
                WebBrowserTabFragment fragment = fragmentCallback.fragment;
                FragmentActivity host = fragment.getActivity();
                // instanceof is false for a null activity, so a fragment with no host skips the
                // launch instead of building an Intent without a context.
                if (host instanceof BrowserCallback) {
                    // Each branch logs "enter_home_func" with a readable source name, bumps a
                    // preference counter under a snake_case key and launches through a different
                    // launcher field of the fragment. Junk clean bumps the counter before
                    // launching; the other tools launch first. A type with no branch does nothing.
                    if (type == FunctionItem.FunctionType.MireRia) {
                        // The params map is built fresh for each tap, so a source value never
                        // carries over between events.
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("source", "junk clean");
                        tracker.trackEvent("enter_home_func", params);
                        
                        Context context = fragment.requireContext();
                        BrowserPrefs.incrementFunctionUseCount(context, "junk_clean");
                        
                        Intent intent = new Intent(host, PrepareScanJunkActivity.class);
                        fragment.bookmarkLauncher.launch(intent);
                    } else if (type == FunctionItem.FunctionType.WifiSecurity) {
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("source", "wifi security");
                        tracker.trackEvent("enter_home_func", params);
                        
                        Intent intent = new Intent(fragment.getContext(), WifiSecurityMainActivity.class);
                        fragment.searchLauncher.launch(intent);
                        
                        Context context = fragment.requireContext();
                        BrowserPrefs.incrementFunctionUseCount(context, "wifi_security");
                    } else if (type == FunctionItem.FunctionType.AppManager) {
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("source", "app manager");
                        tracker.trackEvent("enter_home_func", params);
                        
                        Intent intent = new Intent(fragment.getContext(), AppManagerActivity.class);
                        fragment.feedbackLauncher.launch(intent);
                        
                        Context context = fragment.requireContext();
                        BrowserPrefs.incrementFunctionUseCount(context, "app_manager");
                    } else if (type == FunctionItem.FunctionType.NetworkSpeedTest) {
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("source", "network speed");
                        tracker.trackEvent("enter_home_func", params);
                        
                        Intent intent = new Intent(fragment.getContext(), PrepareNetworkSpeedTestActivity.class);
                        // Only the speed test and recent apps screens get a "source" extra set to
                        // "home_page"; the other tools start with no extras.
                        intent.putExtra("source", "home_page");
                        fragment.detectLauncher.launch(intent);
                        
                        Context context = fragment.requireContext();
                        BrowserPrefs.incrementFunctionUseCount(context, "network_speed_test");
                    } else if (type == FunctionItem.FunctionType.NetworkTraffic) {
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("source", "network traffic");
                        tracker.trackEvent("enter_home_func", params);
                        
                        Intent intent = new Intent(fragment.getContext(), NetworkTrafficMainActivity.class);
                        fragment.downloadLauncher.launch(intent);
                        
                        Context context = fragment.requireContext();
                        BrowserPrefs.incrementFunctionUseCount(context, "network_traffic");
                    } else if (type == FunctionItem.FunctionType.RecentApps) {
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("source", "recent apps");
                        tracker.trackEvent("enter_home_func", params);
                        
                        Intent intent = new Intent(fragment.getContext(), RecentAppMainActivity.class);
                        intent.putExtra("source", "home_page");
                        fragment.exitLauncher.launch(intent);
                        
                        Context context2 = fragment.requireContext();
                        BrowserPrefs.incrementFunctionUseCount(context2, "recent_apps");
                    }
                }
            }
        }
    }
}
