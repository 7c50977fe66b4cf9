/*
 * Finds storage volume roots and picks a secondary one, such as a removable card, for app files.
 * findAllExternalStorages puts the primary external storage first, then tries in order the app's
 * external files dirs, a reflective StorageManager volume scan, the SECONDARY_STORAGE variable and
 * /system/etc/vold.fstab, stopping once more than one root is held; each candidate must pass
 * isValidStorage. getSecondaryStorage runs that scan once, caches it under the class lock and
 * returns the second entry. getSdcardFileFolder builds the app's files folder on that root, probes
 * it for writing and caches it.
 */
package app.media2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.file2.FileUtils;
import app.io.IoUtils;
import text.StringBuilderUtils;

public final class StorageUtils {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    /**
     * Lazily created singleton holding the application context and a set of path strings; instance
     * is volatile so the double-checked lock in getInstance publishes a fully built object.
     */
    public static final class StorageCache {
        @SuppressLint("StaticFieldLeak")
        public static volatile StorageCache instance;
        public final Context appContext;
        public final HashSet<String> paths;

        public StorageCache(@NonNull Context context) {
            appContext = context.getApplicationContext();
            paths = new HashSet<>();
        }

        public static StorageCache getInstance(@NonNull Context context) {
            if (instance == null) {
                synchronized (StorageCache.class) {
                    if (instance == null) {
                        instance = new StorageCache(context.getApplicationContext());
                    }
                }
            }
            return instance;
        }
    }

    /**
     * getSecondaryStorage reads and writes this under the StorageUtils class lock and copies it in
     * and out, so the list it returns is separate from the cache.
     */
    public static ArrayList<String> cachedStorages;

    @NonNull
    public static ArrayList<String> findAllExternalStorages() {
        ArrayList<String> paths = new ArrayList<>();
        final Logger2 log = LOG;
        log.debug("findAllExternalStorage");

        // Index 0 is the primary external storage when there is one, which is why
        // getSecondaryStorage takes index 1 as the secondary root.
        if (Environment.getExternalStorageDirectory() != null) {
            final String deviceStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            log.debug("add device storage:" + deviceStoragePath);
            paths.add(deviceStoragePath);
        } else {
            log.debug("Device storage is null");
        }

        log.debug("Get sdcard from ExternalFileDir");
        final ArrayList<String> allExternalStoragesByExternalFileDirs = getAllExternalStoragesByExternalFileDirs();
        if (allExternalStoragesByExternalFileDirs != null && !allExternalStoragesByExternalFileDirs.isEmpty()) {
            for (String path : allExternalStoragesByExternalFileDirs) {
                // A candidate must exist, report nonzero total space and not already be listed, so
                // a volume found twice is added once.
                if (isValidStorage(path)) {
                    if (!paths.contains(path)) {
                        log.debug("Add sdcard by Android ExternalFileDirs:" + path);
                        paths.add(path);
                    }
                }
            }
        }

        // More than one path means a second root is already known, so the later, less direct
        // sources are tried only while at most one path is held.
        if (paths.size() > 1) {
            return paths;
        }

        // Get sdcard by StorageManager: the first removable volume, if any
        final StorageManager storageManager = MainThreadHandler.instance == null ? null : (StorageManager) MainThreadHandler.instance.getSystemService(Context.STORAGE_SERVICE);
        String path = null;
        try {
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            // Without a context the manager is null, the length becomes 0 and path stays null,
            // which isValidStorage then rejects.
            Object result = storageManager == null ? null : getVolumeList.invoke(storageManager);
            final int length = result == null ? 0 : Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String volumePath = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (true == removable) {
                    path = volumePath;
                    break;
                }
            }
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            // Only reflection failures are caught, and a caught one always leaves path null,
            // because path is set only just before the loop breaks.
            log.warn(null, e);
        }
        log.debug("Get sdcard by StorageManager:" + path);
        if (isValidStorage(path)) {
            if (!paths.contains(path)) {
                log.debug("Add sdcard by StorageManager:" + path);
                paths.add(path);
            }
        }

        if (paths.size() > 1) {
            return paths;
        }

        // Get sdcard from SECONDARY_STORAGE
        path = System.getenv("SECONDARY_STORAGE");
        log.debug("get storage by SECONDARY_STORAGE:" + path);
        // The whole variable value is checked as a single path; an unset variable gives null and
        // is rejected.
        if (isValidStorage(path)) {
            if (!paths.contains(path)) {
                log.debug("Add sdcard by SECONDARY_STORAGE:" + path);
                paths.add(path);
            }
        }

        if (paths.size() > 1) {
            return paths;
        }

        // Get sdcard from File
        log.debug("Get sdcard from File");
        ArrayList<String> pathsByFile = null;
        final File file = new File("/system/etc/vold.fstab");
        if (file.exists()) {
            FileReader fstab = null;
            BufferedReader buffer = null;
            try {
                fstab = new FileReader("/system/etc/vold.fstab");
                buffer = new BufferedReader(fstab);
                ArrayList<String> mountPaths = new ArrayList<>();
                while (buffer.ready()) {
                    final String line = buffer.readLine().trim();
                    // Lines look like "dev_mount sdcard /mnt/sdcard auto /devices/..."; a line
                    // needs at least five space-separated tokens, the exact word dev_mount first
                    // and an accepted label such as sdcard, and then its third token, /mnt/sdcard
                    // here, is taken as the mount path.
                    if (line.startsWith("dev_mount")) {
                        final String[] tokens = line.split(" ");
                        if (tokens.length >= 5) {
                            if (!tokens[0].equals("dev_mount")) {
                                continue;
                            }

                            if (tokens[1].equals("sdcard") || tokens[1].equals("")) {
                                mountPaths.add(tokens[2]);
                            }
                        }
                    }
                }
                // Results are kept only if the whole file is read; any exception leaves
                // pathsByFile null and drops every mount path from this file.
                pathsByFile = mountPaths;
            } catch (Exception ignored) {
            } finally {
                IoUtils.closeQuietly(fstab);
                IoUtils.closeQuietly(buffer);
            }
        }

        if (pathsByFile != null) {
            for (String filePath : pathsByFile) {
                if (isValidStorage(filePath)) {
                    if (!paths.contains(filePath)) {
                        log.debug("Add sdcard by file:" + filePath);
                        paths.add(filePath);
                    }
                }
            }
        }

        return paths;
    }

    /**
     * Never returns null: an exception from the lookup, or a null result, becomes an empty list.
     */
    @NonNull
    private static ArrayList<String> getAllExternalStoragesByExternalFileDirs() {
        ArrayList<String> result = null;
        try {
            result = internalGetAllExternalStoragesByExternalFileDirs();
        } catch (Exception ignored) {

        }
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Derives volume roots from the app's per-volume external files dirs; returns null when there
     * is no context or the platform gives no dirs.
     */
    @Nullable
    private static ArrayList<String> internalGetAllExternalStoragesByExternalFileDirs() {
        final Logger2 log = LOG;
        log.debug("getAllExternalStoragesByExternalFileDirs");

        if (MainThreadHandler.instance == null) {
            return null;
        }

        final File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(MainThreadHandler.instance, null);
        if (externalFilesDirs == null || externalFilesDirs.length <= 0) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        for (File file : externalFilesDirs) {
            log.debug("getAllExternalStoragesByExternalFileDirs, file:" + file);
            // Entries are null for volumes that are not currently available, so they are skipped.
            if (file == null) continue;
            final String absolutePath = file.getAbsolutePath();
            final String primaryExternalStorage = "Android/data/" + MainThreadHandler.instance.getPackageName() + "/files";
            // For "/storage/1234-ABCD/Android/data/<package>/files" the index points at "Android",
            // and substring(0, index - 1) also drops the slash before it, giving
            // "/storage/1234-ABCD"; an index of -1 (no match) or 0 (no root before it) skips the
            // dir.
            final int index = absolutePath.indexOf(primaryExternalStorage);
            if (index <= 0) {
                continue;
            }

            result.add(absolutePath.substring(0, index - 1));
        }
        return result;
    }

    /**
     * A path counts as storage only if it is non-null, exists and FileUtils.getStorageInfo reports
     * a total space above zero; each rejection is logged.
     */
    public static boolean isValidStorage(@Nullable String sdcardPath) {
        if (sdcardPath != null) {
            if (new java.io.File(sdcardPath).exists()) {
                if (FileUtils.getStorageInfo(sdcardPath).totalSpace > 0) {
                    LOG.debug("SdcardPath: " + sdcardPath + " exist.");
                    return true;
                } else {
                    LOG.debug(sdcardPath + " total size is 0. Not set it as storage.");
                }
            } else {
                LOG.debug(sdcardPath + " doesn't exist. Not set it as storage.");
            }
        }
        return false;
    }

    /**
     * Cached result of getSdcardFileFolder, volatile so a value set on one thread is seen on
     * others; it stays null while no secondary root exists, so those calls repeat the lookup.
     */
    public static volatile String sdcardPath = null;

    @Nullable
    @SuppressLint("NewApi")
    public static String getSdcardFileFolder() {
        if (sdcardPath != null) {
            return sdcardPath;
        }

        final String secondaryExternalStorage = getSecondaryStorage();
        String secondaryExternalStorageFileDir = null;
        if (secondaryExternalStorage != null) {
            secondaryExternalStorageFileDir = StringBuilderUtils.newBuilder(secondaryExternalStorage, "/").append("Android/data/" + MainThreadHandler.instance.getPackageName() + "/files").toString();
        }
        if (secondaryExternalStorageFileDir == null) {
            LOG.debug("No SecondaryExternalStorage, sdcardFileFolder return null");
        } else {
            final String sdcardDir = secondaryExternalStorageFileDir;
            File testFile = new File(sdcardDir);
            boolean canWrite = false;
            // The folder is created if missing; if it is neither a directory nor creatable, the
            // probe is skipped and canWrite stays false.
            if (testFile.isDirectory() || testFile.mkdirs()) {
                // Probe writability by creating and removing a temporary directory
                testFile = new File(testFile, String.valueOf(System.currentTimeMillis()));
                try {
                    canWrite = testFile.mkdir();
                } catch (Exception e) {
                    LOG.error(null, e);
                    ErrorReporter.getInstance().report(e);
                } finally {
                    // The timestamp name keeps the probe apart from existing entries, and this
                    // block removes it whether mkdir succeeded or threw, logging only a failed
                    // delete.
                    if (testFile.exists()) {
                        if (!testFile.delete()) {
                            LOG.error("Failed to delete test dir, path: " + testFile.getAbsolutePath(), null);
                        }
                    }
                }
            }

            // Both branches cache sdcardDir, so the probe only decides whether an error is logged;
            // a folder that failed the probe is still returned.
            if (canWrite) {
                sdcardPath = sdcardDir;
            } else {
                LOG.error(sdcardDir + " not writable", null);
                sdcardPath = sdcardDir;
            }
        }
        return sdcardPath;
    }

    /**
     * The first call scans inside the lock, so concurrent first callers wait instead of scanning
     * twice; the second entry is returned, or null when fewer than two roots were found.
     */
    public static String getSecondaryStorage() {
        List<String> all;
        synchronized (StorageUtils.class) {
            if (cachedStorages != null) {
                all = new ArrayList<>(cachedStorages);
            } else {
                all = findAllExternalStorages();
                cachedStorages = new ArrayList<>(all);
            }
        }
        if (all.size() > 1) {
            return all.get(1);
        }
        return null;
    }

}
