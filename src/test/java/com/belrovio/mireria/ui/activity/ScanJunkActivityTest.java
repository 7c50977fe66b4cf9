package com.belrovio.mireria.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;

import app.scan.ScanJunkTask;
import app.util.ObjectCache;
import junkgroup.JunkGroup;
import one.browser.video.downloader.web.navigation.R;

/**
 * The junk cleaner: the scan session that the prepare screen hands to the scan screen finds the
 * junk files placed in external storage, with their sizes, and cleaning deletes the selected ones
 * and ends on the result card.
 */
@RunWith(DeviceStartRunner.class)
public class ScanJunkActivityTest {

    @Test
    public void scanFindsJunkFilesAndCleaningDeletesTheSelectedOnes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File cache = write(new File(root, "Android/data/com.example.cached/cache/img.tmp"), 3000);
        File residual = write(new File(root, "Android/data/com.example.gone/files/left.dat"), 2000);
        File apk = write(new File(root, "Download/old.apk"), 1500);
        File thumbs = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                ".thumbnails/.thumbdata4--1967290299"), 700);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.cached";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // All-files access granted (the platform checks it against the first external volume).
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);

        // The prepare screen makes the scan session and hands it on to the scan screen.
        PrepareScanJunkActivity prepare = Robolectric.buildActivity(PrepareScanJunkActivity.class).setup().get();
        Intent scanIntent = await(() -> shadowOf(prepare).getNextStartedActivity());
        assertEquals(ScanJunkActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanJunkActivity scan = Robolectric.buildActivity(ScanJunkActivity.class, scanIntent).setup().get();
        assertNotNull(await(() -> scan.junkAdapter.items.groups.isEmpty() ? null : scan.junkAdapter.items));

        // Category key to the size of its group, as the results list shows them.
        Map<Integer, Long> sizes = new HashMap<>();
        for (Object group : scan.junkAdapter.items.groups) {
            sizes.put(((JunkGroup) group).category, ((JunkGroup) group).size);
        }
        assertEquals(Long.valueOf(3000), sizes.get(0));
        assertEquals(Long.valueOf(1500), sizes.get(2));
        assertEquals(Long.valueOf(2000), sizes.get(4));
        assertEquals(Long.valueOf(700), sizes.get(5));
        assertTrue(scan.cleanButton.isEnabled());
        // The results list replaces the category progress.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, scan.junkList.getVisibility());
        // Each group is one row of the list; the pinned copy of the top group's header lies over
        // the list's top, not below the list as a row of its own.
        View header = scan.findViewById(R.id.v_sticky_header_container);
        int[] headerAt = new int[2];
        int[] listAt = new int[2];
        header.getLocationInWindow(headerAt);
        scan.junkList.getLocationInWindow(listAt);
        assertTrue(headerAt[1] <= listAt[1] && headerAt[1] + header.getHeight() > listAt[1]);
        for (Object group : scan.junkAdapter.items.groups) {
            int rows = 0;
            for (int i = 0; i < scan.junkList.getChildCount(); i++) {
                TextView title = scan.junkList.getChildAt(i).findViewById(R.id.tv_title);
                rows += ((JunkGroup) group).title.contentEquals(title.getText()) ? 1 : 0;
            }
            assertEquals(1, rows);
        }

        // Android 12 and later hand the app caches to the system's clear-cache screen.
        scan.cleanButton.performClick();
        Intent clearCache = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("android.os.storage.action.CLEAR_APP_CACHE", clearCache.getAction());
        shadowOf(scan).receiveResult(clearCache, Activity.RESULT_OK, null);
        Intent clean = shadowOf(scan).getNextStartedActivity();
        assertEquals(CleanJunkActivity.class.getName(), clean.getComponent().getClassName());

        CleanJunkActivity cleaning = Robolectric.buildActivity(CleanJunkActivity.class, clean).setup().get();
        assertNotNull(await(() -> cleaning.cleanFinished ? Boolean.TRUE : null));
        // The selected apk and residual folder are gone; the unselected thumbnail cache stays.
        assertFalse(apk.exists());
        assertFalse(residual.getParentFile().getParentFile().exists());
        assertTrue(thumbs.exists());
        assertTrue(cache.exists());
        assertEquals(3500 + 3000, cleaning.junkSize);
        // The clean ends on its result card and is remembered: the next entry skips the scan.
        assertNotNull(await(() -> cleaning.taskFragment != null && cleaning.taskFragment.getView() != null ? cleaning.taskFragment : null));
        PrepareScanJunkActivity again = Robolectric.buildActivity(PrepareScanJunkActivity.class).setup().get();
        assertTrue(shadowOf(again).getNextStartedActivity().getBooleanExtra(CleanJunkActivity.EXTRA_NO_NEED_TO_CLEAN, false));
    }

    @Test
    public void scanFindingNothingOpensTheAlreadyCleanedScreen() throws Exception {
        // The session as the prepare screen leaves it for the scan screen.
        ObjectCache.getInstance().put(new ScanJunkTask(RuntimeEnvironment.getApplication()), "mireria://junkfinder");
        ScanJunkActivity scan = Robolectric.buildActivity(ScanJunkActivity.class).setup().get();
        Intent next = await(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(CleanJunkActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(CleanJunkActivity.EXTRA_NO_NEED_TO_CLEAN, false));
        assertTrue(scan.isFinishing());
        // The already-cleaned screen ends on its result card too.
        CleanJunkActivity cleaned = Robolectric.buildActivity(CleanJunkActivity.class, next).setup().get();
        assertNotNull(await(() -> cleaned.taskFragment != null && cleaned.taskFragment.getView() != null ? cleaned.taskFragment : null));
    }

    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** The scan and the clean run on background threads and answer on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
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
