/*
 * Finds removable storage such as an SD card and derives an app-owned folder on it.
 * findAllExternalStorages builds a list of storage roots, with primary device storage first,
 * trying several sources in turn until a second root appears. getCachedSecondaryStorage runs that
 * scan once under the class lock and hands out the second entry. getSecondaryStoragePath appends
 * the app's files path to that root, creates the folder, probes whether it is writable and caches
 * the result in a volatile field. StorageRegistry is a separate, lazily created holder of the
 * application context and a set.
 */
package app.browser.util;

import app.callback2.DispatchAdapter;

import app.file2.FileUtils;

import app.log2.CrashReporter;

import app.lifecycle2.Logger2;

import app.log2.MainThreadRunner;

import app.media.MediaCallbackAdapter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import app.io.IoUtils;

public final class StoragePaths {
    public static final Logger2 logger;
    /**
     * Filled at most once, inside the StoragePaths.class lock in getCachedSecondaryStorage.
     * Readers take a copy under the same lock.
     */
    public static ArrayList storagePaths;
    /**
     * Null until a secondary folder has been derived. While it stays null, each call to
     * getSecondaryStoragePath derives it again from the stored list.
     */
    public static volatile String cachedSecondaryPath;

    static {
        String g = Logger2.buildTag("");
        logger = new Logger2(g);
        cachedSecondaryPath = null;
    }

    /**
     * A path counts as storage only when it is non-null, exists and reports a total size above
     * zero. The log line records which test rejected it.
     */
    public static boolean isValidStorage(String str) {
        if (str != null) {
            Logger2 logger2 = logger;
            if (DispatchAdapter.fileExists(str)) {
                if (FileUtils.getStorageInfo(str).totalSpace > 0) {
                    logger2.info("SdcardPath: " + str + " exist.");
                    return true;
                }
                logger2.info(str + " total size is 0. Not set it as storage.");
            } else {
                logger2.info(str + " doesn't exist. Not set it as storage.");
            }
        }
        return false;
    }

    /**
     * Index 0 is the primary storage when the platform returns one. Each later source adds only
     * roots that pass isValidStorage and are not already listed, and the method returns as soon as
     * the list holds more than one entry. If the primary storage is null, the first card found
     * takes index 0, so callers reading index 1 see secondary storage only when two roots exist.
     */
    public static ArrayList findAllExternalStorages() {
        ArrayList<String> arrayList;
        ArrayList<String> arrayList3 = new ArrayList<>();
        Logger2 logger2 = logger;
        logger2.info("findAllExternalStorage");
        if (Environment.getExternalStorageDirectory() != null) {
            logger2.info("add device storage:" + Environment.getExternalStorageDirectory().getAbsolutePath());
            arrayList3.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else {
            logger2.info("Device storage is null");
        }
        logger2.info("Get sdcard from ExternalFileDir");
        logger2.info("getAllExternalStoragesByExternalFileDirs");
        Application application = MainThreadRunner.application;
        if (application != null) {
            try {
                File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(application, null);
                if (externalFilesDirs.length > 0) {
                    arrayList = new ArrayList<>();
                    for (File file : externalFilesDirs) {
                        logger2.info("getAllExternalStoragesByExternalFileDirs, file:" + file);
                        if (file == null) continue;
                        String absolutePath = file.getAbsolutePath();
                        // Strips the app-specific suffix to get the storage root.
                        // "/storage/card/Android/data/<pkg>/files" gives indexOf 14 and
                        // substring(0, 13), which is "/storage/card" without the trailing slash.
                        // indexOf > 0 skips paths that lack the suffix.
                        int indexOf = absolutePath.indexOf("Android/data/" + MainThreadRunner.application.getPackageName() + "/files");
                        if (indexOf > 0) {
                            arrayList.add(absolutePath.substring(0, indexOf - 1));
                        }
                    }
                } else {
                    arrayList = null;
                }
            } catch (Exception e) {
                arrayList = null;
            }
        } else {
            arrayList = null;
        }
        if (arrayList != null && !arrayList.isEmpty()) {
            for (String str2 : arrayList) {
                if (isValidStorage(str2) && !arrayList3.contains(str2)) {
                    logger2.info("Add sdcard by Android ExternalFileDirs:" + str2);
                    arrayList3.add(str2);
                }
            }
        }
        // Returning here skips the reflective and file-based lookups once a second root is known.
        if (arrayList3.size() > 1) {
            return arrayList3;
        }
        // "storage" is the value of Context.STORAGE_SERVICE. Without an application the manager is
        // null and the lookup below finds no volume.
        StorageManager storageManager = application == null ? null : (StorageManager) application.getSystemService("storage");
        String str;
        // Hidden StorageManager API: take the path of the first removable volume
        try {
            Class<?> cls = Class.forName("android.os.storage.StorageVolume");
            Method method = StorageManager.class.getMethod("getVolumeList", null);
            Method method2 = cls.getMethod("getPath", null);
            Method method3 = cls.getMethod("isRemovable", null);
            Object invoke = storageManager == null ? null : method.invoke(storageManager, null);
            int length = invoke == null ? 0 : Array.getLength(invoke);
            int i = 0;
            // Stops at the first volume whose isRemovable is true and keeps its path. If no volume
            // is removable, str ends as null, so a non-removable volume is never returned. Only
            // the four listed reflective exceptions are caught.
            while (true) {
                if (i >= length) {
                    str = null;
                    break;
                }
                Object obj = Array.get(invoke, i);
                str = (String) method2.invoke(obj, null);
                if (true == ((Boolean) method3.invoke(obj, null)).booleanValue()) {
                    break;
                }
                i++;
            }
        } catch (ClassNotFoundException e3) {
            logger2.warn(null, e3);
            str = null;
        } catch (InvocationTargetException e4) {
            logger2.warn(null, e4);
            str = null;
        } catch (NoSuchMethodException e5) {
            logger2.warn(null, e5);
            str = null;
        } catch (IllegalAccessException e6) {
            logger2.warn(null, e6);
            str = null;
        }
        logger2.info("Get sdcard by StorageManager:" + str);
        if (isValidStorage(str) && !arrayList3.contains(str)) {
            logger2.info("Add sdcard by StorageManager:" + str);
            arrayList3.add(str);
        }
        if (arrayList3.size() > 1) {
            return arrayList3;
        }
        // The SECONDARY_STORAGE environment variable is taken as a whole. When it is unset it is
        // null, and isValidStorage rejects it.
        String str3 = System.getenv("SECONDARY_STORAGE");
        logger2.info("get storage by SECONDARY_STORAGE:" + str3);
        boolean isValidStorage = isValidStorage(str3);
        if (isValidStorage && !arrayList3.contains(str3)) {
            logger2.info("Add sdcard by SECONDARY_STORAGE:" + str3);
            arrayList3.add(str3);
        }
        if (arrayList3.size() > 1) {
            return arrayList3;
        }
        logger2.info("Get sdcard from File");
        ArrayList<String> mountPoints = null;
        // The last source parses vold.fstab. A matching line such as "dev_mount sdcard /mnt/sdcard
        // auto ..." contributes its third field, "/mnt/sdcard". Fields are split on single spaces,
        // so positions line up only when each field is separated by exactly one space.
        if (new File("/system/etc/vold.fstab").exists()) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader("/system/etc/vold.fstab");
                bufferedReader = new BufferedReader(fileReader);
                ArrayList<String> arrayList4 = new ArrayList<>();
                while (bufferedReader.ready()) {
                    String trim = bufferedReader.readLine().trim();
                    if (trim.startsWith("dev_mount")) {
                        String[] split2 = trim.split(" ");
                        if (split2.length >= 5 && split2[0].equals("dev_mount") && (split2[1].equals("sdcard") || split2[1].equals(""))) {
                            arrayList4.add(split2[2]);
                        }
                    }
                }
                // Assigned only after the whole file is read, so an error part-way leaves
                // mountPoints null and no fstab entry is added.
                mountPoints = arrayList4;
            } catch (Exception e7) {
                // An unreadable fstab only means no sdcard is found this way
            } finally {
                IoUtils.closeQuietly(fileReader);
                IoUtils.closeQuietly(bufferedReader);
            }
        }
        if (mountPoints != null) {
            for (String str4 : mountPoints) {
                if (isValidStorage(str4) && !arrayList3.contains(str4)) {
                    logger2.info("Add sdcard by file:" + str4);
                    arrayList3.add(str4);
                }
            }
        }
        return arrayList3;
    }

    /**
     * MainThreadRunner.application must be set before a card is found, because its package name is
     * read to build the folder path.
     */
    @SuppressLint({"NewApi"})
    public static String getSecondaryStoragePath() {
        if (cachedSecondaryPath != null) {
            return cachedSecondaryPath;
        }
        String cachedSecondaryStorage = getCachedSecondaryStorage();
        if (cachedSecondaryStorage != null) {
            // Example: the root "/storage/card" becomes "/storage/card/Android/data/<pkg>/files".
            cachedSecondaryStorage = MediaCallbackAdapter.concatToBuilder(cachedSecondaryStorage, "/").append("Android/data/" + MainThreadRunner.application.getPackageName() + "/files").toString();
        }
        if (cachedSecondaryStorage == null) {
            logger.info("No SecondaryExternalStorage, sdcardFileFolder return null");
        } else {
            File file = new File(cachedSecondaryStorage);
            Logger2 logger2 = logger;
            boolean z = false;
            if (file.isDirectory() || file.mkdirs()) {
                // Probe writability by creating and removing a temporary directory
                File file2 = new File(file, String.valueOf(System.currentTimeMillis()));
                try {
                    z = file2.mkdir();
                } catch (Exception ex) {
                    logger2.error(null, ex);
                    CrashReporter crashReporter = CrashReporter.getInstance();
                    crashReporter.report(ex);
                } finally {
                    // The probe folder is removed whether or not mkdir reported success, and a
                    // failed delete is only logged.
                    if (file2.exists() && !file2.delete()) {
                        logger2.error("Failed to delete test dir, path: " + file2.getAbsolutePath(), null);
                    }
                }
            }
            if (!z) {
                logger.error(cachedSecondaryStorage + " not writable", null);
            }
            // The path is cached even when the write probe failed. That failure is only logged, so
            // callers may receive a folder they cannot write to.
            cachedSecondaryPath = cachedSecondaryStorage;
        }
        return cachedSecondaryPath;
    }

    /**
     * Returns index 1 of the scanned list, or null when fewer than two roots were found. The scan
     * runs only on the first call, because storagePaths is assigned only here and
     * findAllExternalStorages returns a list on every normal path.
     */
    public static String getCachedSecondaryStorage() {
        ArrayList arrayList;
        synchronized (StoragePaths.class) {
            if (storagePaths != null) {
                arrayList = new ArrayList(storagePaths);
            } else {
                storagePaths = findAllExternalStorages();
                arrayList = new ArrayList(storagePaths);
            }
        }
        if (arrayList.size() > 1) {
            return (String) arrayList.get(1);
        }
        return null;
    }

    /**
     * A lazily created process-wide instance that keeps the application context rather than the
     * caller's own context.
     */
    public static final class StorageRegistry {
        public static volatile StorageRegistry instance;
        public final Context context;
        public final HashSet items;

        public StorageRegistry(Context context) {
            this.context = context.getApplicationContext();
            this.items = new HashSet<>();
        }

        /**
         * Uses double-checked locking on the volatile instance. The unlocked check avoids the lock
         * after creation, and the second check inside the lock stops two threads from both
         * creating an instance. The first caller's context wins and later arguments are ignored.
         */
        public static StorageRegistry getInstance(Context context) {
            if (instance == null) {
                synchronized (StorageRegistry.class) {
                    if (instance == null) {
                        instance = new StorageRegistry(context.getApplicationContext());
                    }
                }
            }
            return instance;
        }
    }

}
