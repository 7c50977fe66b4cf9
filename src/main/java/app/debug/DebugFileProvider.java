/*
 * Extends the base log collection with three extra outputs placed in the log directory: an app
 * info log, a copy of the app's shared preferences file and a backup of its database. It also
 * appends the billing and identity pairs from AppInfoLog to the device info list.
 */
package app.debug;

import app.callback.StringUtils;

import app.logs.LogsCollector;

import logging.LogBackupTask;
import logging.LogCopyTask;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.log2.PrefsHelper;
import app.settings.AppSettings;

public final class DebugFileProvider extends LogsCollector {
    @Override
    public final ArrayList getLogFiles() {
        ArrayList logFiles = super.getLogFiles();
        File logDir = storage.getLogDir();

        File file = new File(logDir, "app_info.log");
        Context context = this.context;
        AppInfoLog appInfoLog = new AppInfoLog(context, file);
        // The writer's context is replaced with the application context, and this is the context
        // that collectDebugInfo later receives.
        appInfoLog.context = context.getApplicationContext();
        logFiles.add(appInfoLog);

        PrefsHelper prefs = AppSettings.prefs;
        prefs.getClass();
        // Builds the preferences path from the package name and the settings' prefs file name, in
        // the form /data/data/<package>/shared_prefs/<name>.xml.
        String str = StringUtils.concat(new StringBuilder("/data/data/").append(context.getPackageName()).append("/shared_prefs/"),
                prefs.prefsName, ".xml");
        File file2 = new File(str);
        File file3 = new File(logDir, "preference.xml");
        LogCopyTask prefsCopy = new LogCopyTask(context, file3);
        prefsCopy.source = file2;
        prefsCopy.destination = file3;
        logFiles.add(prefsCopy);

        // The one_browser.db database file is backed up into the log directory under the name
        // app.db.
        String str2 = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/" + "one_browser.db";
        File file4 = new File(str2);
        File file5 = new File(logDir, "app.db");
        LogBackupTask dbBackup = new LogBackupTask(context, file5);
        dbBackup.source = file4;
        dbBackup.destination = file5;
        logFiles.add(dbBackup);
        return logFiles;
    }

    @Override
    public final ArrayList getDeviceInfoPairs() {
        ArrayList deviceInfoPairs = super.getDeviceInfoPairs();
        deviceInfoPairs.addAll(AppInfoLog.collectDebugInfo(this.context));
        return deviceInfoPairs;
    }

    public DebugFileProvider(Context context) {
        super(context);
    }
}
