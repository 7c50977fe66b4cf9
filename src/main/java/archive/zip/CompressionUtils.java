package archive.zip;

import X8.j_2;

import Y8.k_2;

import Z8.a_2;

import android.text.TextUtils;

import app.io.IoUtils;

import com.jalnolin.ui.presenter.FileExplorerPresenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.checks.KotlinChecks;
import app.events.CollectionUtils2;
import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.ui.CallbackAdapter;

public final class CompressionUtils {

    public static final Logger2 logger = new Logger2("CompressionUtils");

    /**
     * The second group of assignments overrides the first. The result is a=2, b=true,
     * c=ZIP_STANDARD, d=1, f=now, g=-1 and h=true.
     */
    public static k_2 getParams() {
        k_2 k = new k_2();
        k.a = 2;
        k.b = false;
        k.c = a_2.NONE;
        k.d = 3;
        k.f = System.currentTimeMillis();
        k.g = -1;
        k.h = true;
        k.a = 2;
        k.c = a_2.ZIP_STANDARD;
        k.d = 1;
        k.b = true;
        return k;
    }

    /**
     * Sets the per-entry values. f takes the file's time only when the converted time is positive;
     * otherwise the time from getParams stays.
     */
    public static void applyFileInfo(k_2 k, java.io.File toZip, String entryName) {
        long fd = KotlinChecks.toValidTime(toZip.lastModified());
        if (fd > 0) {
            k.f = (fd);
        }

        // g is 0 for a directory and the file length in bytes otherwise.
        if (toZip.isDirectory()) {
            k.g = (0);
        } else {
            k.g = (toZip.length());
        }

        k.e = entryName;

        // Directories get c=NONE and b=false, which undoes the ZIP_STANDARD and true set in
        // getParams.
        if (toZip.isDirectory()) {
            k.a = 2;
            k.c = a_2.NONE;
            k.b = false;
        } else {
            if (toZip.length() == 0)
                k.a = 2;
        }
    }

    /**
     * Always joins with "/", as zip entry names require. A null or empty rp gives just the name.
     * For example, "docs" and a.txt give "docs/a.txt".
     */
    public static String entryName(java.io.File f, String rp) {
        return TextUtils.isEmpty(rp) ? f.getName() : MediaCallbackAdapter.concatToBuilder(rp, "/").append(f.getName()).toString();
    }

    /**
     * Recursive compression with zip.
     *
     * @param rootPath     Prefix adding to entry file path
     * @param zipOutputStream Target output stream of zipped path
     * @param files        Array of files to compress
     * @param callback     Passed on to the recursive calls
     */
    public static void zipFiles(String rootPath, ZipOutputStream zipOutputStream, java.io.File[] files, final CallbackAdapter callback) throws Exception {
        FileInputStream inputStream = null;
        byte[] bytes = new byte[2048];

        for (java.io.File file : files) {
            Logger2 presenterLog = FileExplorerPresenter.LOG;
            if (file.isDirectory()) {
                java.io.File[] subs = file.listFiles();
                // listFiles returns null when a directory cannot be listed. Both that case and an
                // empty directory become one entry ending in "/", so the folder is still kept.
                if (subs == null || subs.length == 0) {
                    ZipEntry zipEntry = new ZipEntry(entryName(file, rootPath) + "/");
                    zipOutputStream.putNextEntry(zipEntry);
                    zipOutputStream.closeEntry();
                } else {
                    // The directory's entry name becomes the new prefix, which builds nested names
                    // such as "a/b/c.txt".
                    zipFiles(entryName(file, rootPath), zipOutputStream, subs, callback);
                }
            } else {
                ZipEntry zipEntry = new ZipEntry(entryName(file, rootPath));
                try {
                    inputStream = new FileInputStream(file);
                    zipOutputStream.putNextEntry(zipEntry);

                    int len;
                    // read returns -1 at end of file, and the > 0 test also stops on a zero-byte
                    // read.
                    while ((len = inputStream.read(bytes)) > 0) {
                        Logger2 loopLog = FileExplorerPresenter.LOG;
                        zipOutputStream.write(bytes, 0, len);
                    }
                    zipOutputStream.closeEntry();
                } finally {
                    IoUtils.closeQuietly(inputStream);
                }
                // Runs once per completed file; directories never reach this call.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionUtils2());

            }
        }
    }

    /**
     * Follows the same walk as zipFiles. Each entry calls e(k) before its data and d() after it,
     * and that pairing must be kept.
     */
    public static void zipFilesToModel(String rp, j_2 zipModel, java.io.File[] files, final CallbackAdapter callback) throws IOException {
        FileInputStream inputStream = null;
        byte[] bytes = new byte[2048];
        for (java.io.File file : files) {
            Logger2 presenterLog = FileExplorerPresenter.LOG;
            if (file.isDirectory()) {
                java.io.File[] subs = file.listFiles();
                if (subs == null || subs.length == 0) {
                    k_2 k = getParams();

                    applyFileInfo(k, file, entryName(file, rp) + "/");
                    zipModel.e(k);
                    zipModel.d();
                } else {
                    zipFilesToModel(entryName(file, rp), zipModel, subs, callback);
                }
            } else {
                k_2 k = getParams();

                applyFileInfo(k, file, entryName(file, rp));
                zipModel.e(k);
                try {
                    inputStream = new FileInputStream(file);
                    int len;
                    while ((len = inputStream.read(bytes)) > 0) {
                        Logger2 loopLog = FileExplorerPresenter.LOG;
                        zipModel.write(bytes, 0, len);
                    }
                    zipModel.d();
                } finally {
                    IoUtils.closeQuietly(inputStream);
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionUtils2());
            }
        }
    }

    /**
     * Moves the single item in extractDir to destDir under a unique name and returns where it
     * landed. Returns null if extractDir holds zero or several items, or if the rename fails.
     */
    public static File unwrapSingleFolder(java.io.File extractDir, java.io.File destDir) {
        java.io.File[] contents = extractDir.listFiles();
        if (contents != null && contents.length == 1) {
            java.io.File folder = contents[0];
            java.io.File target = FileUtils.getUniqueFile(new java.io.File(destDir, folder.getName()));
            if (folder.renameTo(target)) {
                return target;
            }
        }
        return null;
    }
}
