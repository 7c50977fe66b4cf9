/*
 * Writes a plain-text report of device and app details into the task's file. The report covers the
 * app version name and code (when available), OS release and SDK level, default locale, region,
 * model and manufacturer, followed by whatever writeExtraInfo adds. execute opens the stream into
 * the shared outputStream field, writeLine writes through it only while it is non-null, and the
 * finally block closes and clears it. As a result, writeLine calls made outside execute write
 * nothing.
 */
package logging;

import app.file2.AppUtils;
import app.file2.FileOperations;
import app.lifecycle2.Logger2;
import app.io.IoUtils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class AppInfoWriter extends FileOperations.FileTask {
    public FileOutputStream outputStream;
    public static final Logger2 LOG = new Logger2("AppInfoPrinter");
    public Context context;

    @Override
    public final void execute() throws IOException {
        Context context = this.context;
        File f = file;

        // If the file cannot be prepared, no stream is opened and the report is abandoned after
        // logging the path.
        if (!touchFile(f)) {
            LOG.error("Fail to touch file, path: " + f.getAbsolutePath(), null);
            return;
        }
        outputStream = new FileOutputStream(f);
        try {
            AppUtils.VersionInfo appVersionInfo = AppUtils.getAppVersionInfo(context, context.getPackageName());
            // The version line is left out when no version info comes back for the package.
            if (appVersionInfo != null) {
                writeLine("Build Version: " + appVersionInfo.versionName + " (" + appVersionInfo.versionCode + ")");
            }
            writeLine("OS Version: " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")");
            writeLine("Language: " + Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
            writeLine("Region: " + AppUtils.getCountryCode(context));
            writeLine("Model: " + Build.MODEL);
            writeLine("Manufacture: " + Build.MANUFACTURER);
            writeExtraInfo();
        } finally {
            // Runs even when a write or writeExtraInfo throws, so the stream is closed and the
            // field reset to null for any later writeLine.
            FileOutputStream fileOutputStream = outputStream;
            if (fileOutputStream != null) {
                IoUtils.closeQuietly(fileOutputStream);
                outputStream = null;
            }
        }
    }

    public final void writeLine(String str) {
        // IOExceptions are dropped here, so a failed line does not stop the remaining lines from
        // being attempted.
        try {
            FileOutputStream fileOutputStream = this.outputStream;
            if (fileOutputStream != null) {
                writeString(fileOutputStream, str);
            }
        } catch (IOException unused) {
        }
    }

    // Subclasses supply the extra lines
    public void writeExtraInfo() {
        throw null;
    }

    public AppInfoWriter(Context context, File f) {
        super(context, f);
    }
}
