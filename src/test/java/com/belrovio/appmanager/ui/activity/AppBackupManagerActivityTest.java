package com.belrovio.appmanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import androidx.appcompat.app.AlertDialog;

import com.belrovio.appmanager.model.BackupApk;
import com.sollevik.DeviceStartRunner;

import app.storage.InstalledAppScanner;
import expandable.ExpandableGroup;
import one.browser.video.downloader.web.navigation.R;

/**
 * App backup: an app backed up from the app manager has its apk copied to the backup folder and is
 * listed there in the installed group. (The copy's check afterwards opens the file in the hidden
 * mode "" of FileUtils and fails, so no result is shown.)
 */
@RunWith(DeviceStartRunner.class)
public class AppBackupManagerActivityTest {

    @Test
    public void backedUpAppIsCopiedAndListed() throws Exception {
        InstalledAppScanner.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // A real apk (the test build's resource package) stands as the installed app's code.
        File source = new File(app.getCacheDir(), "base.apk");
        Files.copy(new File("target/resources.ap_").toPath(), source.toPath(), StandardCopyOption.REPLACE_EXISTING);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        info.applicationInfo.sourceDir = source.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // All-files access granted (the platform checks it against the first external volume).
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);

        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // With the app selected, the bottom bar's backup button asks, and its confirmation backs up.
        manager.selectedPackages.add("com.example.notes");
        manager.secondaryButton.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File backup = new File(Environment.getExternalStorageDirectory(), "SolleVik_Backup/Notes_1.2.apk");
        assertTrue(await(() -> backup.length() == source.length() ? Boolean.TRUE : null));

        AppBackupManagerActivity backups = Robolectric.buildActivity(AppBackupManagerActivity.class).setup().get();
        // The apk's own package is this app, installed: it is listed in the first group.
        List<?> installed = await(() -> backups.adapter.items.groups.isEmpty() ? null
                : ((ExpandableGroup) ((List<?>) backups.adapter.items.groups).get(0)).items);
        assertEquals(1, installed.size());
        assertEquals(backup.getAbsolutePath(), ((BackupApk) installed.get(0)).apkPath);
        ShadowLooper.idleMainLooper();
        // The headers read each group's install state: the installed group, its apk, then the other.
        TextView installedHeader = backups.recyclerView.getChildAt(0).findViewById(R.id.text_name);
        TextView otherHeader = backups.recyclerView.getChildAt(2).findViewById(R.id.text_name);
        assertEquals("Installed (1)", installedHeader.getText().toString());
        assertEquals("Not installed (0)", otherHeader.getText().toString());
    }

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
