/*
 * Manages the app's log files: lists the device info log, builds model and language pairs, wipes
 * and re-creates the log directory, and zips log folders into one archive. Every path comes from
 * the shared LogStorage instance, so all collectors work on the same directory. zipLogs walks each
 * root depth first and writes each file and folder as an entry named relative to that root's
 * parent.
 */
package app.logs;

import app.browser.util.DownloadPathUtils;
import app.file2.FileOperations;
import app.file2.FileUtils;
import app.lifecycle3.DirHolder;
import app.lifecycle2.Logger2;
import app.io.IoUtils;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 日志收集管理类，用于收集和管理应用程序日志文件
 * 主要功能：
 * 1. 生成设备信息日志（包括Android版本、设备型号、语言等）
 * 2. 提供日志文件的创建和管理工具方法
 */
public class LogsCollector {
    public static final Logger2 LOG = new Logger2("ThLogsCollector");
    public final LogStorage storage;
    public final Context context;

    public LogsCollector(Context context) {
        this.context = context.getApplicationContext();
        this.storage = LogStorage.getInstance(this.context);
    }

    /**
     * Returns one entry, for device_info.log inside the log directory; clearLogs runs each entry's
     * execute after wiping the directory.
     */
    public ArrayList getLogFiles() {
        ArrayList<FileOperations.FileEntry> files = new ArrayList<>();
        files.add(new FileOperations.FileEntry(context,
                new File(storage.getLogDir(), "device_info.log")));
        return files;
    }

    public ArrayList getDeviceInfoPairs() {
        ArrayList pairs2 = new ArrayList();
        String device = "Model";
        String deviceInfo = Build.VERSION.RELEASE + "@" + Build.MODEL + " [" + Build.MANUFACTURER + "]";
        pairs2.add(new Pair<>(device, deviceInfo));

        StringBuilder language = new StringBuilder();
        // Joins language and country codes with an underscore, e.g. en_US; a locale without a
        // country gives en_.
        language.append(Locale.getDefault().getLanguage()).append("_").append(Locale.getDefault().getCountry());
        pairs2.add(new Pair<>("Language", language.toString()));

        return pairs2;
    }

    public final void clearLogs() {
        // If the directory exists but cannot be fully removed, the method logs and returns without
        // re-creating any files.
        File file = storage.getLogDir();

        // delete log dir and all files in it
        if (file.exists() && !FileUtils.deleteRecursively(file)) {
            String error = "Fail to delete dir, path: " + file.getAbsolutePath();
            LOG.error(error, null);
            return;
        }

        // re-create log files
        List<FileOperations.FileTask> entryList = getLogFiles();
        // An IOException from one entry is logged and the loop goes on with the rest.
        for (FileOperations.FileTask entry : entryList) {
            try {
                entry.execute();
            } catch (IOException ex) {
                LOG.error(null, ex);
            }
        }
    }

    public final void deleteFile(File dir) {
        // The whole log directory is removed first, whatever is passed in; then the given path
        // itself is deleted, which succeeds only for a file or an empty directory.
        FileUtils.deleteRecursively(storage.getLogDir());
        if (dir.exists() && !dir.delete()) {
            String error = "Fail to delete file, path: " + dir.getAbsolutePath();
            LOG.error(error, null);
        }
    }

    public final File zipLogs() {
        List<File> paths = new ArrayList<>();
        // The first root is null when no provider or logs directory is available; the loop skips
        // it, so the archive may hold only the storage log directory.
        paths.add(storage.dirProvider == null ||
                DownloadPathUtils.getLogsDir(((DirHolder.DirProvider) storage.dirProvider).context) == null ? null
                : new File(DownloadPathUtils.getLogsDir(((DirHolder.DirProvider) storage.dirProvider).context)));
        paths.add(storage.getLogDir());
        File outputDir = storage.appContext.getExternalFilesDir(null);
        // Timestamps have one-second resolution, so two calls within the same second write to the
        // same name and the later one overwrites it.
        final String timeString = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        final File outputFile = new File(outputDir, "logs_" + timeString + ".zip");
        ZipOutputStream stream = null;
        boolean result = false;
        try {
            if (paths.size() > 0) {
                stream = new ZipOutputStream(new FileOutputStream(outputFile));
                byte[] buffer = new byte[4096];
                for (File file : paths) {
                    // no logs dir available
                    if (file == null) {
                        continue;
                    }
                    // append dir
                    Stack<File> dirStack = new Stack<>();
                    dirStack.push(file);
                    File parentDir = file.getParentFile();
                    while (!dirStack.empty()) {
                        File tempFile = dirStack.pop();
                        // For a root named .extra_info holding a.log, the names are .extra_info/
                        // and .extra_info/a.log; the trailing slash comes from toURI on an
                        // existing directory.
                        String relativePath = parentDir.toURI().relativize(tempFile.toURI()).getPath();

                        // add to entry
                        ZipEntry zipEntry = new ZipEntry(relativePath);
                        // The entry is opened before the type check, so directories become empty
                        // entries and files get their bytes copied through the shared 4096-byte
                        // buffer.
                        stream.putNextEntry(zipEntry);
                        if (tempFile.isFile()) {
                            BufferedInputStream bs = null;
                            try {
                                int length = 0;
                                bs = new BufferedInputStream(new FileInputStream(tempFile));
                                while ((length = bs.read(buffer, 0, buffer.length))!= -1) {
                                    stream.write(buffer, 0, length);
                                }
                            } finally {
                                IoUtils.closeQuietly(bs);
                            }
                        } else {
                            // listFiles yields null for a missing path or on an I/O error; then
                            // nothing is pushed and only the bare entry remains.
                            File[] subFiles = tempFile.listFiles();
                            if (subFiles != null && subFiles.length > 0) {
                                for (File child: subFiles) {
                                    dirStack.push(child);
                                }
                            }
                        }
                    }
                }
                result = true;
            }
        } catch (IOException e) {
            // Any IOException aborts the whole archive, so result stays false and null is returned
            // after logging.
            LOG.error(null, e);
        } finally {
            IoUtils.closeQuietly(stream);
        }

        if (result) {
            return outputFile;
        }
        LOG.error("Fail to zip log dirs.", null);
        return null;
    }
}
