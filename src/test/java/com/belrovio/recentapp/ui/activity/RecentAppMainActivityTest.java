/*
 * Tests the recent apps feature on fake installed packages and usage events fed into Robolectric's
 * UsageStatsManager. A before/after pair moves the default time zone so that events minutes or an
 * hour old fall on the current local day, then restores it. The first test walks the grant flow
 * and reads the launches page; the second runs LaunchesLoadTask directly on a presenter, without
 * the screen, to check how launches are counted; the third opens the screen time page and changes
 * its duration through the picker. The helpers install packages, add events, set the usage app-ops
 * mode and poll the main looper until a background load has answered.
 */
package com.belrovio.recentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;

import app.brinelia.DurationFragment;
import app.tallatra.RecentAppLaunchFragment;
import app.usage.AppUsageFragment2;
import brinelia.RecentAppHelper;
import com.belrovio.recentapp.ui.presenter.RecentAppMainPresenter;
import one.browser.video.downloader.web.navigation.R;
import recenttasks.LaunchesLoadTask;
import signature.AppVersionKey;

/**
 * Recent apps: without usage access the screen asks for it, and shows its pages once granted; the
 * launches page counts the apps' launches from the usage events, most first; the screen time page
 * sums their time in the foreground for the duration picked, and says "No apps" when none was.
 */
@RunWith(DeviceStartRunner.class)
public class RecentAppMainActivityTest {
    private final TimeZone zone = TimeZone.getDefault();

    /** The events lie minutes before now: in a zone where it is about noon they all fall on today. */
    @Before
    public void middayZone() {
        // The offset is 12 minus the current UTC hour, so local time is noon and some minutes: at
        // 03:xx UTC the offset is +9, at 20:xx it is -8. Events up to 90 minutes old then still
        // fall on the local day.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void launchesPageListsAppsByLaunchCount() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.maps", "Maps");
        // IGNORED first, so the screen opens on the grant prompt.
        setUsageAccess(app, AppOpsManager.MODE_IGNORED);
        // t starts ten minutes ago; five sessions of 1 s plus 60 s end 305 s later, still before
        // now.
        long t = System.currentTimeMillis() - 10 * 60_000L;
        // The apps alternate, so each resume follows the other app's session and counts as a
        // launch: Maps 3, Notes 2.
        String[] sessions = {"com.example.maps", "com.example.notes", "com.example.maps", "com.example.notes",
                "com.example.maps"};
        for (String packageName : sessions) {
            event(app, packageName, t += 1000, UsageEvents.Event.ACTIVITY_RESUMED);
            event(app, packageName, t += 60_000, UsageEvents.Event.ACTIVITY_PAUSED);
        }

        // Without usage access the screen asks for it; its button leads to the grant and back.
        RecentAppMainActivity activity = Robolectric.buildActivity(RecentAppMainActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_grant_usage).getVisibility());
        TextView grant = activity.findViewById(R.id.btn_grant);
        assertEquals("Grant", grant.getText().toString());
        TextView caption = (TextView) ((ViewGroup) grant.getParent()).getChildAt(0);
        assertEquals("Allow usage access", caption.getText().toString());
        grant.performClick();
        // The grant button started an activity for result; access is allowed before that result
        // comes back, and the pages show once it does.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        setUsageAccess(app, AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v_grant_usage).getVisibility());
        // A one-element array lets the lambda hand the fragment it found out to the code after
        // await.
        RecentAppLaunchFragment[] page = new RecentAppLaunchFragment[1];
        List<String> rows = await(() -> {
            // f0 is the tag ViewPager2's fragment adapter gives the page at position 0.
            page[0] = (RecentAppLaunchFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
            if (page[0] == null) {
                return null;
            }
            List<String> names = new ArrayList<>();
            for (Object item : page[0].adapter.getCurrentList()) {
                // Here key holds the app's label and versionCode its launch count, as the expected
                // rows show.
                AppVersionKey key = (AppVersionKey) item;
                names.add(key.key + " " + key.versionCode);
            }
            // An empty list counts as not loaded yet, so await keeps polling.
            return names.isEmpty() ? null : names;
        });
        assertEquals(List.of("Maps 3", "Notes 2"), rows);
        TextView foreground = page[0].rootView.findViewById(R.id.tv_fg_time);
        // 5 matches the five resumed sessions above, each 60 s long.
        assertEquals("5", foreground.getText().toString());
        assertEquals("Foreground", ((TextView) ((ViewGroup) foreground.getParent()).getChildAt(0)).getText().toString());
    }

    @Test
    public void aReturnToTheSameAppIsNoNewLaunchAndUnlaunchedAppsAreLeftOut() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.maps", "Maps");
        long t = System.currentTimeMillis() - 10 * 60_000L;
        // Two resume and pause pairs of Maps with no other app between them; the expected count of
        // 1 shows the second resume is no new launch.
        event(app, "com.example.maps", t, UsageEvents.Event.ACTIVITY_RESUMED);
        event(app, "com.example.maps", t + 1000, UsageEvents.Event.ACTIVITY_PAUSED);
        event(app, "com.example.maps", t + 2000, UsageEvents.Event.ACTIVITY_RESUMED);
        event(app, "com.example.maps", t + 3000, UsageEvents.Event.ACTIVITY_PAUSED);
        // A service's run in the background only, with no launch: the app is left out.
        event(app, "com.example.sync", t + 4000, UsageEvents.Event.FOREGROUND_SERVICE_START);
        event(app, "com.example.sync", t + 5000, UsageEvents.Event.FOREGROUND_SERVICE_STOP);

        // The presenter gets a helper on the application directly, so the load runs without the
        // screen.
        RecentAppMainPresenter presenter = new RecentAppMainPresenter();
        presenter.recentAppHelper = new RecentAppHelper(app);
        // The window t to t + 10 s covers every event above; run executes on the test thread, and
        // the idle lets whatever it posted to the main looper land before launchList is read.
        new LaunchesLoadTask(presenter, t, t + 10_000).run();
        ShadowLooper.idleMainLooper();
        AppVersionKey maps = presenter.launchList.getValue().get(0);
        assertEquals(1, presenter.launchList.getValue().size());
        assertEquals("Maps", maps.key);
        assertEquals(1, maps.versionCode);
        assertEquals(0, maps.sdkVersion);
    }

    @Test
    public void screenTimePageShowsTheAppsUsageAndReloadsForAnotherDuration() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.maps", "Maps");
        setUsageAccess(app, AppOpsManager.MODE_ALLOWED);
        long now = System.currentTimeMillis();
        // Maps is in front from 90 to 70 minutes ago: 20 minutes, on today in the noon zone.
        event(app, "com.example.maps", now - 90 * 60_000L, UsageEvents.Event.ACTIVITY_RESUMED);
        event(app, "com.example.maps", now - 70 * 60_000L, UsageEvents.Event.ACTIVITY_PAUSED);
        // Notes' 45 minute session starts one hour into the range getPeriod(3) returns; the
        // yesterday choice below is expected to show it.
        long yesterday = RecentAppHelper.getPeriod(3).first + 3_600_000L;
        event(app, "com.example.notes", yesterday, UsageEvents.Event.ACTIVITY_RESUMED);
        event(app, "com.example.notes", yesterday + 45 * 60_000L, UsageEvents.Event.ACTIVITY_PAUSED);

        RecentAppMainActivity activity = Robolectric.buildActivity(RecentAppMainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.vp_content)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        AppUsageFragment2 page = (AppUsageFragment2) activity.getSupportFragmentManager().findFragmentByTag("f1");
        // Today (the default duration): Maps, 20 minutes.
        assertEquals(List.of("Maps 20"), rowsOnceEqual(page, List.of("Maps 20")));
        TextView noApps = page.rootView.findViewById(R.id.emptyView);
        assertEquals(View.GONE, noApps.getVisibility());

        // The page's duration button opens the picker; yesterday reloads the page for it.
        page.rootView.findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        DurationFragment picker = (DurationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("StatisticsDurationDialogFragment");
        picker.requireView().findViewById(R.id.tv_yesterday).performClick();
        assertEquals(List.of("Notes 45"), rowsOnceEqual(page, List.of("Notes 45")));
        assertEquals("Yesterday", ((TextView) page.rootView.findViewById(R.id.appUsageTimeText)).getText().toString());

        // No app was in front in the last hour: the page says so.
        page.rootView.findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        ((DurationFragment) activity.getSupportFragmentManager().findFragmentByTag("StatisticsDurationDialogFragment"))
                .requireView().findViewById(R.id.tv_last_hour).performClick();
        // Waits until the empty view shows; the returned view itself is not needed.
        await(() -> noApps.getVisibility() == View.VISIBLE ? noApps : null);
        assertEquals(activity.getString(R.string.text_no_apps), noApps.getText().toString());
        assertEquals(List.of(), rowsOnceEqual(page, List.of()));
    }

    /** The screen time page's rows (name and minutes), once they are the expected ones or the wait ends. */
    private static List<String> rowsOnceEqual(AppUsageFragment2 page, List<String> expected) throws InterruptedException {
        // The list is rebuilt on each poll and returned with its last contents, whether or not
        // they matched.
        List<String> rows = new ArrayList<>();
        await(() -> {
            rows.clear();
            // Integer division truncates to whole minutes: 20.5 minutes of use would read 20.
            page.adapter.getCurrentList().forEach(info -> rows.add(info.appName + " " + info.usageTime / 60_000));
            return expected.equals(rows) ? rows : null;
        });
        return rows;
    }

    /** Usage access granted (allowed), so the screen shows its pages instead of the grant prompt. */
    private static void setUsageAccess(Application app, int mode) {
        // The given mode is written for this app's own uid and package; the tests pass IGNORED to
        // get the prompt and ALLOWED to get the pages.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * The label set here is the name the rows show, as in "Maps 3".
     */
    private static void install(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Each event is added to the shadow usage stats service, where the screen's loads read it.
     */
    private static void event(Application app, String packageName, long time, int type) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(packageName, time, type);
    }

    /** The loads run on background threads and answer on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        // Up to 100 rounds of 300 ms looper time and 50 ms real sleep, about 5 s of real waiting,
        // before null is returned.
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
