/*
 * Checks the app manager screen against a package manager and storage stats seeded by install,
 * which gives each package a label, flags and a code size. Each test builds the activity and then
 * polls with await, which idles the main looper and reads the tab pages again through listed until
 * the expected number of names shows. The first test checks name order, largest-first size order
 * and the reversal when a tab is chosen again. The second ticks two rows, confirms the uninstall
 * and answers each delete request in turn before the list reloads empty.
 */
package com.belrovio.appmanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.sollevik.DeviceStartRunner;

import one.browser.video.downloader.web.navigation.R;

import app.manager.adapter.AppListAdapter;
import app.storage.InstalledAppScanner;
import app.ui.list.AppListFragment;
import apps.AppInfo;

/** The app manager: the installed user apps, listed by name and by size, and their uninstall. */
@RunWith(DeviceStartRunner.class)
public class AppManagerActivityTest {

    @Before
    public void newScanner() {
        // The scanner singleton holds the application, and each test has one of its own.
        InstalledAppScanner.instance = null;
    }

    @Test
    public void listsUserAppsByNameAndSize() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Sizes are set so that size order differs from name order: Mid at 9 MB, then Zeta at 5
        // MB, then Alpha at 1 MB.
        install(app, "com.example.zeta", "Zeta", 0, 5_000_000L);
        install(app, "com.example.alpha", "Alpha", 0, 1_000_000L);
        install(app, "com.example.mid", "Mid", 0, 9_000_000L);
        // A system-flagged package is installed but absent from every expected list, so only user
        // apps count.
        install(app, "com.example.system", "System", ApplicationInfo.FLAG_SYSTEM, 1L);
        // Usage access granted, so the size scan runs.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);

        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // listed gives null until the Name page holds exactly three apps, so await keeps idling
        // until then.
        assertEquals(List.of("Alpha", "Mid", "Zeta"), await(() -> listed(activity, "Name", 3)));
        // The size tab lists the biggest first once the sizes are in.
        List<String> bySize = await(() -> {
            List<String> names = listed(activity, "Size", 3);
            // Three names can show on the size page before the sizes arrive, so the wait lasts
            // until the largest, Mid, comes first.
            return names != null && names.get(0).equals("Mid") ? names : null;
        });
        assertEquals(List.of("Mid", "Zeta", "Alpha"), bySize);
        // Choosing the selected tab again turns its order round.
        activity.tabLayout.getTabAt(0).select();
        // Read without await: the reversal is expected to be in place as soon as the tab is
        // selected again.
        assertEquals(List.of("Zeta", "Mid", "Alpha"), listed(activity, "Name", 3));
    }

    @Test
    public void uninstallingSeveralAsksForEachInTurnThenReloads() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // No usage access is granted here and sizes are one byte each; only the name page is used.
        install(app, "com.example.alpha", "Alpha", 0, 1L);
        install(app, "com.example.mid", "Mid", 0, 1L);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // The result is not checked; this only waits for both rows to load.
        await(() -> listed(activity, "Name", 2));

        // Both rows' boxes ticked, the button reads the uninstall it does; its dialog confirms.
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.rv_apps_list);
        // Without a measure and a layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < 2; i++) {
            ((AppListAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(i)).checkBox.performClick();
        }
        // The button text counts the ticked rows: two ticks give "2 apps".
        assertEquals("Uninstall 2 apps", activity.primaryButton.getText().toString());
        activity.primaryButton.performClick();
        // Idling lets the dialog fragment's commit run before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("uninstall_confirm_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent first = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Deleting from the shadow package manager stands for the system uninstall having happened
        // before the result comes back.
        shadowOf(app.getPackageManager()).deletePackage(first.getData().getSchemeSpecificPart());
        shadowOf(activity).receiveResult(first, Activity.RESULT_OK, null);
        // The next package's request follows the first one's return; the list waits for the last.
        Intent second = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, second.getAction());
        // The second request carries the other package's URI.
        assertNotEquals(first.getData(), second.getData());
        shadowOf(app.getPackageManager()).deletePackage(second.getData().getSchemeSpecificPart());
        // A cancelled result on the last request still ends the sequence; its package is already
        // gone, so the reload finds none.
        shadowOf(activity).receiveResult(second, Activity.RESULT_CANCELED, null);
        // Two packages give exactly two requests; no third one follows.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // With a count of zero, listed returns an empty list, not null, once the Name page holds
        // no apps.
        assertEquals(List.of(), await(() -> listed(activity, "Name", 0)));
    }

    private static void install(Application app, String packageName, String label, int flags, long bytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        // StorageStats has no public constructor, so it is built by reflection and its code size
        // is set directly.
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", bytes);
        // Stats are filed under the default volume and the current user, where the size scan looks
        // them up.
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    /** The names that the page of the tab with this title lists, in order, once it holds count apps. */
    private static List<String> listed(AppManagerActivity activity, String title, int count) {
        // Every tab is checked because pages are matched by their title text, not by position.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            TextView tabTitle = activity.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tvTabTitle);
            // Pages are found by the tag f plus their position; a page not yet created or an
            // adapter with no list adds nothing.
            AppListFragment page = (AppListFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            if (title.contentEquals(tabTitle.getText()) && page != null && page.adapter.filteredList != null) {
                for (AppInfo info : page.adapter.filteredList) {
                    names.add(info.name);
                }
            }
        }
        // Any other number of names returns null so that await tries again.
        return names.size() == count ? names : null;
    }

    /** The list and size tasks run on background threads and answer on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Each round advances the main looper's clock by one second and runs what falls due,
            // then reads the result.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            // The real sleep gives the background threads time to post their answers.
            Thread.sleep(50);
        }
        // After 100 rounds the null falls through to the caller's assertion, which then fails.
        return null;
    }
}
