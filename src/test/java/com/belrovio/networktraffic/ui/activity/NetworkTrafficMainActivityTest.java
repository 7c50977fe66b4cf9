/*
 * Tests the traffic monitor screen against a fake network statistics backend made of dynamic
 * proxies. The first test allows usage access through app ops, maps two uids to packages, and
 * installs a NetworkStatsManager whose session answers Wi-Fi and mobile queries with fixed per-uid
 * entries; it then polls with await until the background scan is done and checks the order, the
 * rows, the stop button's intent and the mobile sort. The second test denies usage access and
 * checks that the grant prompt shows and no scan completes. proxy turns an Answer into an
 * interface implementation, and await polls the main looper.
 */
package com.belrovio.networktraffic.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;
import android.net.NetworkTemplate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;

import one.browser.video.downloader.web.navigation.R;
import trafficdata.AppTrafficInfo;

/**
 * The network traffic monitor: with usage access granted, the screen scans the system's network
 * statistics and lists the apps by their traffic, the largest first.
 */
@RunWith(DeviceStartRunner.class)
public class NetworkTrafficMainActivityTest {

    @Test
    public void scanListsAppsByTraffic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Usage access is read from the app-ops mode for this app's own uid and package;
        // MODE_ALLOWED is what keeps the grant view gone below.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // These uids are the ones the stats entries carry, so the scan can turn each entry into a
        // package name.
        shadowOf(app.getPackageManager()).setPackagesForUid(10001, "com.example.maps");
        shadowOf(app.getPackageManager()).setPackagesForUid(10002, "com.example.video");
        // Robolectric has no network statistics service, so the platform's manager is given one.
        // The system's statistics: maps 300 bytes on mobile data and 100 on Wi-Fi, video 1000 on Wi-Fi.
        INetworkStatsSession session = proxy(INetworkStatsSession.class, (method, args) -> {
            // Calls on the session that are not queries answer null; only the get methods return
            // statistics.
            if (!method.startsWith("get")) {
                return null;
            }
            // Any match rule other than MATCH_WIFI is answered as mobile data.
            boolean wifi = ((NetworkTemplate) args[0]).getMatchRule() == NetworkTemplate.MATCH_WIFI;
            NetworkStats stats = new NetworkStats(0, 2);
            // Only the per-uid summary is filled; other get calls return empty statistics.
            if (method.equals("getSummaryForAllUid")) {
                // After the uid come set, tag, received bytes and packets, sent bytes and packets,
                // and operations: maps gets 60 + 40 = 100 bytes on Wi-Fi and 200 + 100 = 300 on
                // mobile.
                stats.insertEntry("if0", 10001, 0, 0, wifi ? 60 : 200, 1, wifi ? 40 : 100, 1, 0);
                if (wifi) {
                    // Video: 900 + 100 = 1000 bytes, on Wi-Fi only.
                    stats.insertEntry("if0", 10002, 0, 0, 900, 1, 100, 1, 0);
                }
            }
            return stats;
        });
        // The manager wraps a fake service whose every call returns the one session above.
        shadowOf(app).setSystemService(Context.NETWORK_STATS_SERVICE, new NetworkStatsManager(app,
                proxy(INetworkStatsService.class, (method, args) -> session)));

        NetworkTrafficMainActivity activity = Robolectric.buildActivity(NetworkTrafficMainActivity.class).setup().get();
        assertEquals(View.GONE, activity.grantUsageView.getVisibility());
        // await gives null if the scan has not completed by the end of its rounds, so this fails
        // instead of waiting forever.
        assertNotNull(await(() -> activity.scanCompleted ? Boolean.TRUE : null));

        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        // Video's 1000 bytes come before maps' 400 (300 mobile plus 100 Wi-Fi).
        AppTrafficInfo first = (AppTrafficInfo) activity.adapter.visibleApps.get(0);
        AppTrafficInfo second = (AppTrafficInfo) activity.adapter.visibleApps.get(1);
        assertEquals("com.example.video", first.getPackageName());
        assertEquals(1000, first.wifiBytes);
        assertEquals("com.example.maps", second.getPackageName());
        assertEquals(300, second.mobileBytes);
        assertEquals(400, second.totalBytes);
        // The rows as the list shows them.
        View list = activity.appsRecyclerView;
        // Measuring and laying out the list by hand, 480 by 800, makes it create and bind its rows
        // so getChildCount can count them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, activity.appsRecyclerView.getChildCount());
        TextView name = activity.appsRecyclerView.getChildAt(0).findViewById(io.bidmachine.R.id.tv_app_name);
        assertEquals("com.example.video", name.getText().toString());
        // The row's button reads Stop and opens the app's settings, where it is stopped.
        TextView stop = activity.appsRecyclerView.getChildAt(0).findViewById(R.id.btn_stop);
        assertEquals(activity.getString(R.string.stop), stop.getText().toString());
        stop.performClick();
        // The intent's data is a package URI naming the row's app.
        assertEquals("package:com.example.video", shadowOf(activity).getNextStartedActivity().getDataString());

        // Sorted by mobile data (the sort dialog's first item), the list keeps only the apps that used it.
        activity.findViewById(R.id.ll_sort_select).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sortDialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SortTypeDialogFragment");
        ((AlertDialog) sortDialog.getDialog()).getListView().performItemClick(null, 0, 0);
        // Video had no mobile bytes, so only maps, with 300, remains.
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("com.example.maps", ((AppTrafficInfo) activity.adapter.visibleApps.get(0)).getPackageName());
        assertEquals(activity.getString(R.string.mobile), activity.sortByView.getText().toString());
    }

    @Test
    public void withoutUsageAccessTheScreenAsksForItAndDoesNotScan() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        NetworkTrafficMainActivity activity = Robolectric.buildActivity(NetworkTrafficMainActivity.class).setup().get();
        // Six seconds of looper time give any delayed scan its chance to run before checking that
        // none completed.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.grantUsageView.getVisibility());
        // The request reads above its button.
        TextView request = (TextView) ((ViewGroup) activity.grantUsageView).getChildAt(0);
        assertEquals(activity.getString(R.string.anim_guide_usage_title), request.getText().toString());
        assertFalse(activity.scanCompleted);
    }

    interface Answer {
        Object answer(String method, Object[] args);
    }

    /**
     * Every call, whatever its overload, reaches answer with only the method's name and arguments;
     * the proxy object and Method are dropped.
     */
    private static <T> T proxy(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, method, args) -> answer.answer(method.getName(), args)));
    }

    /** The scan runs on a background thread and answers on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        // Up to 200 rounds, each advancing the main looper 200 ms and then sleeping 50 ms so the
        // background thread can progress: about 10 s of real waiting before null is returned.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
