package com.belrovio.recentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;

import app.tallatra.RecentAppLaunchFragment;
import brinelia.RecentAppHelper;
import com.belrovio.recentapp.ui.presenter.RecentAppMainPresenter;
import recenttasks.LaunchesLoadTask;
import signature.AppVersionKey;

/** Recent apps: the launches page counts the apps' launches from the usage events, most first. */
@RunWith(DeviceStartRunner.class)
public class RecentAppMainActivityTest {

    @Test
    public void launchesPageListsAppsByLaunchCount() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.maps", "Maps");
        // Usage access granted, so the screen shows its pages instead of the grant prompt.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        long t = System.currentTimeMillis() - 10 * 60_000L;
        String[] sessions = {"com.example.maps", "com.example.notes", "com.example.maps", "com.example.notes",
                "com.example.maps"};
        for (String packageName : sessions) {
            event(app, packageName, t += 1000, UsageEvents.Event.ACTIVITY_RESUMED);
            event(app, packageName, t += 60_000, UsageEvents.Event.ACTIVITY_PAUSED);
        }

        RecentAppMainActivity activity = Robolectric.buildActivity(RecentAppMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(one.browser.video.downloader.web.navigation.R.id.vp_content)
                .getVisibility());
        RecentAppLaunchFragment page = (RecentAppLaunchFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("f0");
        List<String> rows = await(() -> {
            List<String> names = new ArrayList<>();
            for (Object item : page.adapter.getCurrentList()) {
                AppVersionKey key = (AppVersionKey) item;
                names.add(key.key + " " + key.versionCode);
            }
            return names.isEmpty() ? null : names;
        });
        assertEquals(List.of("Maps 3", "Notes 2"), rows);
        assertEquals("5", ((TextView) page.rootView.findViewById(
                one.browser.video.downloader.web.navigation.R.id.tv_fg_time)).getText().toString());
    }

    @Test
    public void aReturnToTheSameAppIsNoNewLaunchAndUnlaunchedAppsAreLeftOut() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.maps", "Maps");
        long t = System.currentTimeMillis() - 10 * 60_000L;
        event(app, "com.example.maps", t, UsageEvents.Event.ACTIVITY_RESUMED);
        event(app, "com.example.maps", t + 1000, UsageEvents.Event.ACTIVITY_PAUSED);
        event(app, "com.example.maps", t + 2000, UsageEvents.Event.ACTIVITY_RESUMED);
        event(app, "com.example.maps", t + 3000, UsageEvents.Event.ACTIVITY_PAUSED);
        // A service's run in the background only, with no launch: the app is left out.
        event(app, "com.example.sync", t + 4000, UsageEvents.Event.FOREGROUND_SERVICE_START);
        event(app, "com.example.sync", t + 5000, UsageEvents.Event.FOREGROUND_SERVICE_STOP);

        RecentAppMainPresenter presenter = new RecentAppMainPresenter();
        presenter.recentAppHelper = new RecentAppHelper(app);
        new LaunchesLoadTask(presenter, t, t + 10_000).run();
        ShadowLooper.idleMainLooper();
        AppVersionKey maps = presenter.launchList.getValue().get(0);
        assertEquals(1, presenter.launchList.getValue().size());
        assertEquals("Maps", maps.key);
        assertEquals(1, maps.versionCode);
        assertEquals(0, maps.sdkVersion);
    }

    private static void install(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void event(Application app, String packageName, long time, int type) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(packageName, time, type);
    }

    /** The loads run on background threads and answer on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
