/*
 * Finds the roots of external storage: the primary volume plus secondary ones such as SD cards.
 * findAllExternalStorage adds the primary root first. It then tries app files dirs, StorageManager
 * volumes, the SECONDARY_STORAGE variable and vold.fstab, in that order, and stops after the first
 * source that adds a new root. Each candidate must pass isUsableStoragePath and must not already
 * be in the seen set. getExternalStorages caches the first result in a static list under the class
 * lock.
 */
package app.file2;

import app.callback2.DispatchAdapter;

import androidx.core.content.ContextCompat;

import app.geometry.model.Label2;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.io.IoUtils;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class StorageUtils {
    /**
     * Set on the first getExternalStorages call and read only under the class lock. Callers get
     * copies, so their changes never reach it.
     */
    public static ArrayList cachedStorages;
    public static final Logger2 logger;

    /**
     * A path counts only if it exists and reports a total size above zero. A null path, such as an
     * unset SECONDARY_STORAGE, is rejected.
     */
    public static boolean isUsableStoragePath(String path){
        if(path == null){
            return false;
        }
        if(DispatchAdapter.fileExists(path)){
           long total = FileUtils.getStorageInfo(path).totalSpace;
            if(total > 0){
                logger.debug("SdcardPath: " + path + " exist.");
                return true;
            }
            logger.debug(path + " total size is 0. Not set it as storage.");
        }else {
            logger.debug(path + " doesn't exist. Not set it as storage.");
        }
        return false;
    }

    public static ArrayList<Label2> findAllExternalStorage() {
        logger.debug("==> findAllExternalStorage");
        ArrayList<Label2> storages = new ArrayList<Label2>();
        // Holds the absolute paths already added. The primary root also shows up among the app
        // files dirs, so this keeps it from counting twice.
        HashSet addedStorages = new HashSet<>();
        // add Primary storage
        File deviceStorage = Environment.getExternalStorageDirectory();
        if (deviceStorage != null) {
            logger.debug("Add device storage: " + deviceStorage.getAbsolutePath());
            storages.add(new Label2(deviceStorage.getAbsolutePath()));
            addedStorages.add(deviceStorage.getAbsolutePath());
        } else {
            logger.debug("Device storage is null");
        }
        // The count right after the primary root. Each fallback below returns as soon as the list
        // grows past it.
        int size = storages.size();
        logger.debug("Get sdcard from ExternalFileDir");
        logger.debug("getAllExternalStoragesByExternalFileDirs");
        // storage roots are the part of each app files dir before "Android/data/<package>/files"
        Application application = MainThreadRunner.application;
        ArrayList<String> paths = null;
        if (application != null) {
            try {
                File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(application, null);
                if (externalFilesDirs.length > 0) {
                    paths = new ArrayList<>();
                    for (File file : externalFilesDirs) {
                        logger.debug("getAllExternalStoragesByExternalFileDirs, file:" + file);
                        // Entries are null for volumes that are not currently available.
                        if (file == null) continue;
                        String absolutePath = file.getAbsolutePath();
                        // Example: for /storage/ABCD-1234/Android/data/<package>/files the index
                        // is 19, and substring(0, 18) gives /storage/ABCD-1234, dropping the slash
                        // as well.
                        int index = absolutePath.indexOf("Android/data/" + MainThreadRunner.application.getPackageName() + "/files");
                        // index > 0 skips dirs without that segment; the index - 1 cut assumes a
                        // slash comes right before it.
                        if (index > 0) {
                            paths.add(absolutePath.substring(0, index - 1));
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure throws away even the paths already collected.
                paths = null;
            }
        }
        if (paths != null && !paths.isEmpty()) {
            Iterator pathIterator1 = paths.iterator();
            while(pathIterator1.hasNext()){
                String path1 = (String)pathIterator1.next();
                if(isUsableStoragePath(path1) && !addedStorages.contains(path1)){
                    logger.debug("Add sdcard by Android ExternalFileDirs: " + path1);
                    storages.add(new Label2(path1));
                    addedStorages.add(path1);
                }
            }
        }
        if(storages.size() > size){
            return storages;
        }
        // use StorageManager
        String sdStorage = null;
        // With no application there is no manager, the volume count is 0, and this source adds
        // nothing.
        StorageManager strorageManager = application == null ? null : (StorageManager) application.getSystemService(Context.STORAGE_SERVICE);
        Class class1;
        try {
            // Volumes are listed through reflection, and only the four exceptions caught below are
            // handled.
            class1 = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            Method getPath = class1.getMethod("getPath");
            Method volumeIsRemovable = class1.getMethod("isRemovable");
            Object obj = strorageManager == null ? null : getVolumeList.invoke(strorageManager);
            int length = obj == null ? 0 : Array.getLength(obj);
            for (int i = 0; i < length; i++) {
                Object vol = Array.get(obj, i);
                String path = (String) getPath.invoke(vol);
                // The loop stops at the first removable volume, so this source supplies at most
                // one path.
                if (true == (Boolean) volumeIsRemovable.invoke(vol)) {
                    sdStorage = path;
                    break;
                }
            }
        }
        catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            logger.warn(null, e);
        }
        logger.debug("Get sdcard by StorageManager:" + sdStorage);
        if (isUsableStoragePath(sdStorage) && !addedStorages.contains(sdStorage)) {
            logger.debug("Add sdcard by StorageManager:" + sdStorage);
            storages.add(new Label2(sdStorage));
            addedStorages.add(sdStorage);
        }
        if(storages.size() > size){
            return storages;
        }
        // get sd card by System.getenv
        String sdcardByEnv = System.getenv("SECONDARY_STORAGE");
        logger.debug("get storage by SECONDARY_STORAGE: " + sdcardByEnv);
        if (isUsableStoragePath(sdcardByEnv) && !addedStorages.contains(sdcardByEnv)) {
            logger.debug("Add sdcard by " + "SECONDARY_STORAGE:" + sdcardByEnv);
            storages.add(new Label2(sdcardByEnv));
            addedStorages.add(sdcardByEnv);
        }
        if(storages.size() > size){
            return storages;
        }
        logger.debug("Get sdcard from File");
        // vold
        ArrayList<String> sdStorages2 = null;
        File vold_fstab = new File("/system/etc/vold.fstab");
        if (vold_fstab.exists()) {
            BufferedReader bufferedReader = null;
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(vold_fstab);
                bufferedReader = new BufferedReader(fileReader);
                sdStorages2 = new ArrayList<>();
                while (bufferedReader.ready()) {
                    String line = bufferedReader.readLine();
                    line = line.trim();
                    // Expected lines look like dev_mount <label> <mount point> followed by more
                    // fields. Fields are split on single spaces and at least five are required.
                    // For labels sdcard or ext_card, the third field is kept as the path.
                    if (line.startsWith("dev_mount")) {
                        String[] lineElements = line.split(" ");
                        if (lineElements.length >= 5) {
                            String type = lineElements[0];
                            String label = lineElements[1];
                            String path = lineElements[2];
                            if (type.equals("dev_mount") &&
                                    (label.equals("sdcard") || label.equals("ext_card"))) {
                                sdStorages2.add(path);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A read error throws away every line found so far.
                sdStorages2 = null;
            } finally {
                // Both are closed quietly; closing the buffered reader also closes the file
                // reader, so the second close does no harm.
                IoUtils.closeQuietly((Closeable) fileReader);
                IoUtils.closeQuietly(bufferedReader);
            }
            if (sdStorages2 != null && !sdStorages2.isEmpty()) {
                for (String path : sdStorages2) {
                    if (isUsableStoragePath(path) && !addedStorages.contains(path)) {
                        logger.debug("Add sdcard by file: " + path);
                        storages.add(new Label2(path));
                        addedStorages.add(path);
                    }
                }
            }
        }
        // Reached with only the primary root, or an empty list, when no source adds anything.
        return storages;
    }

    public static ArrayList<Label2> getExternalStorages() {
        ArrayList<Label2> result;
        synchronized(StorageUtils.class){
            if(cachedStorages != null){
                // Returns a copy so callers cannot change the cache.
                result = new ArrayList<Label2>(cachedStorages);
            }else {
                // The full scan runs while the class lock is held, so concurrent callers wait for
                // it. An empty result is cached too.
                result = findAllExternalStorage();
                cachedStorages = new ArrayList(result);
            }
            return result;

        }
    }

    static {
        // Set in the static initializer, before any method of the class can run.
        logger = new Logger2("StorageUtils");
    }
}
