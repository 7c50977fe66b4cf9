package archive.zip;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import android.text.TextUtils;

import app.io.IoUtils;

import com.jalnolin.ui.presenter.FileExplorerPresenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;

import app.events.CollectionUtils2;
import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.ui.CallbackAdapter;

public final class CompressionUtils {

    public static final Logger2 logger = new Logger2("CompressionUtils");

    /**
     * The second group of assignments overrides the first. The result is DEFLATE, encrypted,
     * ZIP_STANDARD, FASTEST, time now, entry size -1 and an extended local file header.
     */
    public static ZipParameters getParams() {
        ZipParameters k = new ZipParameters();
        k.setCompressionMethod(CompressionMethod.DEFLATE);
        k.setEncryptFiles(false);
        k.setEncryptionMethod(EncryptionMethod.NONE);
        k.setCompressionLevel(CompressionLevel.NORMAL);
        k.setLastModifiedFileTime(System.currentTimeMillis());
        k.setEntrySize(-1);
        k.setWriteExtendedLocalFileHeader(true);
        k.setCompressionMethod(CompressionMethod.DEFLATE);
        k.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        k.setCompressionLevel(CompressionLevel.FASTEST);
        k.setEncryptFiles(true);
        return k;
    }

    /**
     * Sets the per-entry values. The entry takes the file's time only when it is positive
     * (zip4j converts it to DOS time itself); otherwise the time from getParams stays.
     */
    public static void applyFileInfo(ZipParameters k, java.io.File toZip, String entryName) {
        long fd = toZip.lastModified();
        if (fd > 0) {
            k.setLastModifiedFileTime(fd);
        }

        // The entry size is 0 for a directory and the file length in bytes otherwise.
        if (toZip.isDirectory()) {
            k.setEntrySize(0);
        } else {
            k.setEntrySize(toZip.length());
        }

        k.setFileNameInZip(entryName);

        // Directories get NONE and no encryption, which undoes the ZIP_STANDARD and true set in
        // getParams.
        if (toZip.isDirectory()) {
            k.setCompressionMethod(CompressionMethod.DEFLATE);
            k.setEncryptionMethod(EncryptionMethod.NONE);
            k.setEncryptFiles(false);
        } else {
            if (toZip.length() == 0)
                k.setCompressionMethod(CompressionMethod.DEFLATE);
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
    public static void zipFiles(String rootPath, java.util.zip.ZipOutputStream zipOutputStream, java.io.File[] files, final CallbackAdapter callback) throws Exception {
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
     * Follows the same walk as zipFiles. Each entry calls putNextEntry(k) before its data and
     * closeEntry() after it, and that pairing must be kept.
     */
    public static void zipFilesToModel(String rp, ZipOutputStream zipModel, java.io.File[] files, final CallbackAdapter callback) throws IOException {
        FileInputStream inputStream = null;
        byte[] bytes = new byte[2048];
        for (java.io.File file : files) {
            Logger2 presenterLog = FileExplorerPresenter.LOG;
            if (file.isDirectory()) {
                java.io.File[] subs = file.listFiles();
                if (subs == null || subs.length == 0) {
                    ZipParameters k = getParams();

                    applyFileInfo(k, file, entryName(file, rp) + "/");
                    zipModel.putNextEntry(k);
                    zipModel.closeEntry();
                } else {
                    zipFilesToModel(entryName(file, rp), zipModel, subs, callback);
                }
            } else {
                ZipParameters k = getParams();

                applyFileInfo(k, file, entryName(file, rp));
                zipModel.putNextEntry(k);
                try {
                    inputStream = new FileInputStream(file);
                    int len;
                    while ((len = inputStream.read(bytes)) > 0) {
                        Logger2 loopLog = FileExplorerPresenter.LOG;
                        zipModel.write(bytes, 0, len);
                    }
                    zipModel.closeEntry();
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
