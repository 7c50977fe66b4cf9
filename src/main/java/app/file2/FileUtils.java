/*
 * Static helpers for file-system work on Android: moving, renaming, copying and deleting files and
 * trees, measuring free space, comparing files, and deriving download file names, extensions and
 * MIME types. moveFile tries renameFile first and, when allowed, falls back to copyFile or
 * copyDirectory followed by deleteRecursively. copyFile checks free space through getStorageInfo
 * and verifies its output with contentEquals, which builds on compareFiles and isSameContentAt.
 * Name derivation runs from getFileName through generateFileName, which combines a
 * Content-Disposition filename, getFileNameFromUrl and getExtensionFromMimeType. The shared state
 * is static: the sorted illegalCodePoints table and the extension sets read by isImageExtension,
 * isVideoExtension, isSupportedMedia and getMimeType.
 */
package app.file2;


import app.callback2.DispatchAdapter;
import app.callback2.FileNameBuilder;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import app.log2.CrashReporter;
import app.lifecycle2.Logger2;
import app.storage.MultiCallback;
import app.io.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.channels.ClosedByInterruptException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileUtils {
    /**
     * Shared logger used by every method here.
     */
    public static final Logger2 LOG = new Logger2("FileUtils");

    /**
     * Code points dropped from a Content-Disposition filename in generateFileName; they are looked
     * up with Arrays.binarySearch, which gives meaningful results only on a sorted array.
     */
    public static final int[] illegalCodePoints = new int[]{
    };
    static {
        // Sorting at class load keeps the binarySearch in generateFileName correct whatever order
        // the entries are listed in.
        Arrays.sort(illegalCodePoints);
    }

    /** The filename parameter of a Content-Disposition header, quoted or not. */
    public static final Pattern CONTENT_DISPOSITION_FILENAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Extensions without the dot; isImageExtension lowercases its argument before the lookup, so
     * "JPG" matches "jpg".
     */
    public static final HashSet IMAGE_EXTENSIONS = new HashSet<>(
            Arrays.asList("jpg", "jpeg", "png", "bmp", "gif", "raw", "")
    );
    /**
     * Read through isVideoExtension, getMimeType and isSupportedMedia, always with a lowercased
     * extension.
     */
    public static final HashSet VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(

            "", ""

            , "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", ""
    ));

    /**
     * Read directly by getMimeType and isSupportedMedia, each of which lowercases the extension
     * first.
     */
    public static final HashSet AUDIO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "", "", "", "", "", ""
            , ""
    ));

    static {
        new HashSet<>(Arrays.asList("", "", "", "", "", "", "", ""));
    }

    /**
     * Result of getStorageInfo, in bytes; both fields stay 0 when the path is not reported as
     * existing.
     */
    public static final class StorageInfo {
        public long totalSpace;
        public long usableSpace;
    }

    /**
     * Moves src to dest and reports failure only by throwing. With allowByCopy false, a failed
     * rename ends in the "Rename ... failed" exception below, since dest will not exist.
     */
    public static void moveFile(File src, File dest, boolean allowByCopy) throws IOException {
        LOG.info("event: Move file,  " + src.getAbsolutePath() + " -> " + dest.getAbsolutePath());
        if (!src.exists()) {
            throw new FileNotFoundException(src.getAbsolutePath() + " doesn't exist");
        }
        if (dest.exists()) {
            throw new IOException("Dest file already exists, path: " + dest.getAbsolutePath());
        }
        // Canonical paths catch aliases such as "a/../b" and "b" that name the same file.
        if (src.getCanonicalPath().equals(dest.getCanonicalPath())) {
            throw new IOException("Src and dest are the same, src: " + src.getAbsolutePath() + ", dest: " + dest.getAbsolutePath());
        }
        File destFolder = dest.getParentFile();
        if (destFolder != null && !destFolder.exists()) {
            if (!destFolder.mkdirs()) {
                throw new IOException("Fail to create directory, path: " + destFolder.getAbsolutePath());
            }
        }
        // Normally already satisfied by the mkdirs above; it also rejects a dest with no parent
        // path, such as new File("x.txt"), because ensureParentDirectory returns false when
        // getParentFile is null.
        if (!ensureParentDirectory(dest)) {
            throw new IOException("Failed to ensure the parent directory of the file:" + dest);
        }
        boolean copyToDest = false;
        // Passing false stops renameFile from doing its own copy, so the fallback below is the
        // only copy path and can also handle directories.
        if (!renameFile(src, dest, false)) {
            LOG.debug("Rename in normal way failed.");
            if (allowByCopy) {
                LOG.debug("Copy file");
                copyToDest = true;
                if (src.isFile()) {
                    copyFile(src, dest, true);
                } else {
                    copyDirectory(src, dest);
                }
                // The result of this delete is not checked, which is why the source is looked at
                // again below.
                deleteRecursively(src);
            }
        }
        // Covers both a rename that failed without copy permission and a copy that produced
        // nothing.
        if (!dest.exists()) {
            throw new IOException("Rename " + src.getAbsolutePath() + "" + dest.getAbsolutePath() + " failed.");
        }
        // Only after a copy: a source that deleteRecursively left behind is removed once the copy
        // is confirmed equal, so on a mismatch both copies are kept.
        if (copyToDest) {
            if (src.exists()) {
                if (FileUtils.contentEquals(src, dest)) {
                    LOG.debug("Delete source file:" + src);
                    deleteFile(src);
                }
            }
        }
    }

    /**
     * Returns true only when dest now holds the file and src is gone; an existing dest is never
     * overwritten and gives false at once.
     */
    public static boolean renameFile(File src, File dest, boolean allowByCopy) {
        if (dest.exists()) {
            return false;
        }
        boolean succeeded = src.renameTo(dest);
        if (!succeeded) {
            if (allowByCopy) {
                try {
                    // preserveDate is false here, so the copy gets the current time as its
                    // modification time.
                    copyFile(src, dest, false);

                    // The copy counts as a rename only if the source can be removed; otherwise the
                    // copy is deleted so the file does not exist twice.
                    if (deleteFile(src)) {
                        succeeded = true;
                    } else {
                        LOG.error("Failed to delete the src file", null);
                        deleteFile(dest);
                    }
                } catch (IOException exception) {
                    LOG.error("Failed to copy from " + src + "" + dest, exception);
                }
            }
        }
        return succeeded;
    }

    /**
     * Copies one regular file, refusing directories, identical paths and an existing destination;
     * every failure is an exception and a partial destination is deleted. A normal return yields
     * false.
     */
    public static boolean copyFile(File srcFile, File destFile, boolean preserveDate) throws IOException {
        if (srcFile == null) {
            throw new NullPointerException("Source file must not be null");
        }
        if (destFile == null) {
            throw new NullPointerException("Destination file must not be null");
        }
        LOG.info("event: " + ("==> Copy : " + srcFile.toString() + " -> " + destFile.toString()));
        if (!srcFile.exists()) {
            throw new FileNotFoundException(srcFile.getAbsolutePath() + " doesn't exist");
        }
        if (srcFile.isDirectory()) {
            throw new IOException("Source '" + srcFile + "' exists but is a directory");
        }
        if (srcFile.getCanonicalPath().equals(destFile.getCanonicalPath())) {
            throw new IOException("Source '" + srcFile + "' and destination '" + destFile + "' are the same");
        }
        // Creating the parent first also gives getStorageInfo an existing directory to measure.
        if (destFile.getParentFile() != null && !destFile.getParentFile().exists()) {
            if (!destFile.getParentFile().mkdirs()) {
                throw new IOException("Destination '" + destFile + "' directory cannot be created");
            }
        }

        // check space
        StorageInfo storageInfo = getStorageInfo(destFile.getParent());
        // Worked example: a 5 MB source against 3 MB usable throws here before any byte is
        // written; an empty source always passes, even if storage info came back as zeros.
        if (storageInfo.usableSpace < srcFile.length()) {
            throw new IOException("No enough space for " + destFile.getParent() + ", its available size is: " + storageInfo.usableSpace);
        }

        if (destFile.exists()) {
            if (destFile.isDirectory()) {
                throw new IOException("Destination '" + destFile + "' exists and is a directory.");
            } else {
                //不支持覆盖复制，请先删除目标文件
                throw new IOException("Destination '" + destFile + "' exists.");
            }
        }

        // Rejects a destination without a parent path, such as a bare relative name.
        if (!ensureParentDirectory(destFile)) {
            throw new IOException("Failed to ensure the parent directory of the file:" + destFile);
        }

        LOG.debug("Copy, " + srcFile.getAbsolutePath() + " -> " + destFile.getAbsolutePath());

        if (destFile.exists()) {
            throw new IOException("Destination '" + destFile + "' exists.");
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        boolean dataOutOfSpace = false;
        try {
            input = new FileInputStream(srcFile);
            output = new FileOutputStream(destFile);
            long size = srcFile.length();
            // 8 KB chunks keep memory use fixed whatever the file size.
            byte[] buffer = new byte[8192];
            int n = 0;
            while (-1 != (n = input.read(buffer))) {
                try {
                    output.write(buffer, 0, n);
                } catch (ClosedByInterruptException e) {
                    LOG.info("Cancel copy by interrupt");
                    if (destFile.exists()) {
                        deleteFile(destFile);
                    }
                } catch (IllegalArgumentException e) {
                    if (destFile.exists()) {
                        deleteFile(destFile);
                    }
                    throw new IOException(e);
                }
            }
            // flush and sync push the bytes to the device before the verification below reads the
            // file back.
            output.flush();
            output.getFD().sync();
        } catch (Exception e) {
            // Any failure, including an IOException from read or write, removes the partial
            // destination before rethrowing, so callers never keep a half-written file.
            if (destFile.exists()) {
                deleteFile(destFile);
            }
            throw e;
        } finally {
            // Both streams are closed before contentEquals reopens the files.
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(input);
        }
        // 验证复制是否成功
        if (!contentEquals(srcFile, destFile)) {
            // 检查到内容不一致，删除复制的文件
            deleteFile(destFile);
            throw new IOException("targetFile is not content equal with srcFile");
        }

        // Times of 0 or less mean unknown, so they are not copied.
        if (preserveDate) {
            long time = srcFile.lastModified();
            if (time > 0) {
                if (!destFile.setLastModified(time)) {
                    LOG.error("Fail to set last modified time", null);
                }
            }
        }
        return dataOutOfSpace;
    }

    /**
     * Returns true when the files are judged equal. Different lengths are unequal and the same
     * canonical file is equal; below 50 bytes every byte is compared, otherwise only three 10-byte
     * slices at the start, end and middle, so differences elsewhere go unseen.
     */
    public static boolean contentEquals(File file1, File file2) throws IOException {

        final String msg = "contentEqualsRoughly, file 1: " + file1 + ", file2:" + file2;
        LOG.debug(msg);

        // compareFiles answers 0 for unequal lengths, 1 for the same file and -1 when content must
        // be read; the first two map to false and true here.
        final int result = compareFiles(file1, file2);
        if (result >= 0) {
            return result != 0;
        }

        long len1 = file1.length();
        long len2 = file2.length();
        if (len1 != len2) {
            LOG.debug("length not equal, file1:" + len1 + ", file2:" + len2);
            return false;
        }

        // Short files are read in full byte by byte; both streams are buffered so each read() does
        // not go to the file system.
        if (file1.length() < 50) { // 小于50字节，直接比较
            final int result2 = compareFiles(file1, file2);

            if (result2 < 0) {
                InputStream input1 = null;
                InputStream input2 = null;
                try {
                    input1 = new FileInputStream(file1);
                    input2 = new FileInputStream(file2);

                    input1 = new BufferedInputStream(input1);
                    input2 = new BufferedInputStream(input2);

                    int ch = input1.read();
                    while (-1 != ch) {
                        final int ch2 = input2.read();
                        if (ch != ch2) {
                            return false;
                        }
                        ch = input1.read();
                    }
                    final int ch2 = input2.read();
                    // The second file must also be at its end, otherwise it is longer.
                    return (ch2 == -1);
                } finally {
                    IoUtils.closeQuietly(input1);
                    IoUtils.closeQuietly(input2);
                }
            } else {
                return false == (result2 == 0);
            }
        } else {

            // 每段比较10个字节
            final int MAX_SLICE_BYTE_SIZE = 10;

            // 第一刀：比较最开头的MAX_SLICE_BYTE_SIZE个字节
            if (!isSameContentAt(file1, file2, 0)) {
                // For a 100-byte file the slices read are bytes 0-9, then 90-99, then 45-54 (100 /
                // 2 - 10 / 2 = 45).
                return false;
            } else {
                // 第二刀：比较最后的MAX_SLICE_BYTE_SIZE个字节
                if (!isSameContentAt(file1, file2, file1.length() - MAX_SLICE_BYTE_SIZE)) {
                    return false;
                } else {
                    // 第三刀：比较中段的MAX_SLICE_BYTE_SIZE个字节
                    return isSameContentAt(file1, file2, file1.length() / 2 - MAX_SLICE_BYTE_SIZE / 2);
                }
            }
        }
    }

    /**
     * Copies a tree file by file through copyFile, keeping modification times. A missing source or
     * a null listing returns silently; directories are created only as parents of copied files, so
     * empty subdirectories are not reproduced.
     */
    public static void copyDirectory(File src, File dest) throws IOException {
        if (!src.exists()) {
            return;
        }
        if (src.isFile()) {
            copyFile(src, dest, true);
            return;
        }
        final File[] children = src.listFiles();
        if (children == null) {
            return;
        }
        if (children.length > 0) {
            for (File child : children) {
                // Child paths are built as strings with "/" as the separator.
                File newChildFile = new File(dest + "/" + child.getName());
                if (child.isFile()) {
                    copyFile(child, newChildFile, true);
                } else {
                    copyDirectory(child, newChildFile);
                }
            }
        }
    }

    /**
     * @see #deleteRecursively
     */
    public static boolean deleteFile(File f) {
        // Removes a single file or empty directory; a path that is already gone counts as success.
        if (!f.exists()) {
            return true;
        }
        return f.delete();
    }

    /**
     * Deletes a file or tree depth first, returning true if the path is absent or fully removed.
     * It stops at the first failure and leaves the rest of the tree in place.
     */
    public static boolean deleteRecursively(File dir) {
        LOG.debug("==> deleteRecursively: " + dir);
        if (!dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            // A null listing skips the children; dir.delete below then fails if the directory
            // still has entries.
            if (children != null) {
                for (File file : children) {
                    if (file.isFile()) {
                        if (!file.delete()) {
                            LOG.error("Fail to delete file, path: " + file.getAbsolutePath(), null);
                            return false;
                        }
                    } else {
                        if (!deleteRecursively(file)) {
                            return false;
                        }
                    }
                }
            }
        }
        boolean deleted = dir.delete();
        if (!deleted) {
            LOG.error("Fail to delete file, path: " + dir.getAbsolutePath(), null);
        }
        return deleted;
    }

    /**
     * Empties a directory but keeps it; each entry goes through deleteRecursively and failures are
     * ignored.
     */
    public static void clearDirectory(File path) {
        if (!path.exists()) {
            return;
        }
        if (path.isDirectory()) {
            File[] contents = path.listFiles();
            if (contents != null) {
                for (File file : contents) {
                    deleteRecursively(file);
                }
            }
        }
    }

    /**
     * True if dir is or becomes a directory; a regular file at that path makes mkdirs fail and the
     * result false.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            return true;
        } else {
            return dir.mkdirs();
        }
    }

    /**
     * False for a null file or one with no parent path, e.g. new File("a.txt"); otherwise creates
     * the parent directories as needed.
     */
    public static boolean ensureParentDirectory(File file) {
        if (file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir == null) {
            return false;
        }

        if (dir.exists() && dir.isDirectory()) {
            return true;
        } else {
            return ensureDirectory(dir);
        }
    }

    /**
     * Appends content encoded with the platform default charset and syncs it to the device; null
     * content is a no-op that does not create the file.
     */
    public static void appendToFile(final File file, final String content) throws IOException {
        if (content == null) {
            return;
        }
        InputStream input = null;
        FileOutputStream output = null;
        input = new ByteArrayInputStream(content.getBytes());
        if (!ensureParentDirectory(file)) {
            throw new IOException("EnsureParentDirectoryOfFile failed, path: " + file);
        }
        try {
            // Append mode keeps existing bytes and creates the file if it is absent.
            output = new FileOutputStream(file, true);
            byte[] buffer = new byte[8192];
            int n = 0;
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
            }

            output.flush();
            output.getFD().sync();
        } finally {
            IoUtils.closeQuietly(output);
        }
    }

    /**
     * Lowercased text after the last dot, or null. "Movie.MP4" gives "mp4"; ".hidden" (dot at 0),
     * "name." (dot last) and "dir/.cfg" (dot right after a slash) give null.
     */
    @Nullable
    public static String getFileExtension(final String fullName) {
        if (fullName == null) return null;
        int dotPos = fullName.lastIndexOf(".");
        if (dotPos <= 0) return null;
        if (dotPos >= fullName.length() - 1) return null;
        if (fullName.charAt(dotPos - 1) == '/') {
            return null;//.前面是/,不是扩展名
        }

        try {
            return fullName.substring(dotPos + 1).toLowerCase(Locale.getDefault());
        } catch (Exception e) {
            throw new Error(e.getMessage() + ", File Path:" + fullName, e);
        }
    }

    /**
     * Dotted extension for a MIME type. Every "image/" type yields a value, with any type ending
     * in "/jpeg" and unknown image subtypes giving ".jpg"; types that MimeTypes.isVideo accepts
     * also yield a non-null value; anything else gives null.
     */
    public static String getExtensionFromMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }

        if (mimeType.startsWith("image/")) {
            if (mimeType.endsWith("/jpeg")) {
                return ".jpg";
            } else if (mimeType.equals("image/png")) {
                return ".png";
            } else if (mimeType.equals("image/gif")) {
                return ".gif";
            } else if (mimeType.equals("")) {
                return "";
            } else {
                return ".jpg";
            }
        } else if (MimeTypes.isVideo(mimeType)) {
            if (mimeType.equals("video/mp4")) {
                return "";
            } else if (mimeType.equals("")) {
                return "";
            } else if (mimeType.equals("video/flv")) {
                return "";
            } else if (mimeType.equals("video/quicktime")) {
                return "";
            } else {
                return "";
            }
        }
        return null;
    }


    public static String getFileNameFromUrl(String url) {
        {
            int p = url.indexOf("?");
            // p > 0 leaves a URL that starts with "?" untouched.
            if (p > 0) {
                url = url.substring(0, p);
            }
        }
        final int lastSlashIndex = url.lastIndexOf("/");
        if (lastSlashIndex >= 0 && lastSlashIndex < url.length() - 1) {
            String fileName = url.substring(lastSlashIndex + 1);
            try {
                fileName = URLDecoder.decode(fileName, "UTF-8");

                int firstPeriodIndex = fileName.indexOf(".");
                int firstExMarkIndex = fileName.indexOf("!");
                // A suffix after "!" is cut only when a dot comes before it, so "a!b.jpg" is kept
                // whole.
                if (firstPeriodIndex > 0 && firstExMarkIndex > 0 && firstPeriodIndex < firstExMarkIndex) {
                    fileName = fileName.substring(0, firstExMarkIndex);
                }
                return fileName.replaceAll("", "_");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            }
        }
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Prefers a Content-Disposition name plus the MIME type's extension, else the URL's name
     * corrected for image, video and APK types. With a non-null url the result is never null,
     * since getFileNameFromUrl always returns a name.
     */
    public static String generateFileName(String url, String mimeType, String contentDisposition) {
        String fileName = null;
        // Only the header's filename parameter names the file; a header without one is ignored.
        Matcher filenameMatcher = contentDisposition == null ? null : CONTENT_DISPOSITION_FILENAME.matcher(contentDisposition);
        // Example: attachment; filename="clip.mp4" gives "clip.mp4"; with no match this becomes
        // null and the URL decides.
        contentDisposition = filenameMatcher != null && filenameMatcher.find() ? filenameMatcher.group(1).trim() : null;

        if (contentDisposition != null) {
            StringBuilder sb = new StringBuilder();
            // 按字符偏移逐个读取码点，跳过非法码点
            for (int i = 0; i < contentDisposition.length(); ) {
                int cp = contentDisposition.codePointAt(i);
                // binarySearch returns a negative index when cp is absent from the table, so only
                // such code points are kept.
                final int index = Arrays.binarySearch(illegalCodePoints, cp);
                if (index < 0) {
                    sb.appendCodePoint(cp);
                }
                // Advancing by charCount steps over both halves of a surrogate pair, so characters
                // outside the BMP are kept or dropped whole.
                i += Character.charCount(cp);
            }
            fileName = sb.toString();

            if (null != mimeType) {
                String fileTypeExt = getExtensionFromMimeType(mimeType);
                if (null != fileTypeExt) {
                    return MultiCallback.concat2(fileName, fileTypeExt);
                }
            }
        }

        // From here fileName is used only in the image and video branches, where it is always the
        // timestamp because a Content-Disposition name with an image or video type returned above,
        // and in the APK branch when urlFileName is null.
        String urlFileName = getFileNameFromUrl(url);
        if (null == fileName) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        if (null != mimeType) {
            if (mimeType.startsWith("image/")
                    && (urlFileName == null || !isImageExtension(getFileExtension(urlFileName)))) {
                String url2Str;
                try {
                    Uri url2 = Uri.parse(url);
                    url2Str = url2.getQueryParameter("url");
                } catch (UnsupportedOperationException e) {
                    LOG.error(null, e);
                    url2Str = null;
                }
                if (url2Str != null) {
                    urlFileName = getFileNameFromUrl(url2Str);
                }
                if (urlFileName == null || !isImageExtension(getFileExtension(urlFileName))) {
                    // Neither name carries an image extension, so the timestamp name gets the
                    // extension derived from the MIME type.
                    return FileNameBuilder.newBuilder(fileName).append(getExtensionFromMimeType(mimeType)).toString();
                }
            }
            // Same fallback as for images, checked against the video extension set.
            if (MimeTypes.isVideo(mimeType)
                    && (urlFileName == null || !isVideoExtension(getFileExtension(urlFileName)))) {
                String url2Str = null;
                try {
                    Uri url2 = Uri.parse(url);
                    url2Str = url2.getQueryParameter("url");
                } catch (UnsupportedOperationException e) {
                    LOG.error(null, e);
                }
                if (url2Str != null) {
                    urlFileName = getFileNameFromUrl(url2Str);
                }
                if (urlFileName == null || !isVideoExtension(getFileExtension(urlFileName))) {
                    return FileNameBuilder.newBuilder(fileName).append(getExtensionFromMimeType(mimeType)).toString();
                }
            }
            // APK downloads always end in ".apk", compared without case: "app" becomes "app.apk"
            // and "App.APK" stays as it is.
            if (mimeType.equals("application/vnd.android.package-archive")) {
                if (null == urlFileName) {
                    urlFileName = MultiCallback.concat2(fileName, ".apk");
                }
                if (!urlFileName.toLowerCase(Locale.ROOT).endsWith(".apk")) {
                    urlFileName = urlFileName + ".apk";
                }
            }
        }

        return urlFileName;
    }

    /**
     * Removes the characters matched by the pattern; null stays null.
     */
    public static String stripIllegalChars(final String text) {
        if (text == null) {
            return null;
        }

        String name = text;

        name = name.replaceAll("", "");

        return name;
    }

    /**
     * Strips from the last dot on: "a.tar.gz" gives "a.tar"; a name with no dot or only a leading
     * dot, such as ".bashrc", is kept; null and empty are returned as given.
     */
    public static String removeExtension(final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        String ext = "";
        int dotPos = fileName.lastIndexOf(".");
        if (dotPos > 0) {
            ext = fileName.substring(0, dotPos);
        } else {
            ext = fileName;
        }
        return ext;
    }

    /**
     * Limits a name to 50 characters before its extension. The extension is split off only when
     * the name exceeds 50 characters and its last dot lies in the final seven; e.g. a 60-character
     * name ending ".mp4" keeps ".mp4" after its first 50 characters, giving 54. Otherwise the
     * whole name is cut at 50. A null name throws.
     */
    public static String getSafeFileName(final String name) {
        String ext = "";
        final String ret = stripIllegalChars(name);
        int dotPos = ret.lastIndexOf(".");
        String shortName = ret;
        if (name.length() > 50) {

            if (dotPos > name.length() - 8) {
                ext = ret.substring(dotPos);
                shortName = ret.substring(0, dotPos);
            }
        }
        if (shortName.length() > 50) {
            shortName = shortName.substring(0, 50);
        }

        return MultiCallback.concat2(shortName, ext);
    }


    /**
     * Sums file lengths under a path recursively; a missing path or a directory whose listing is
     * null adds 0.
     */
    public static long getTotalSize(File path) {
        long result = 0;
        if (path.isDirectory()) {
            File[] contents = path.listFiles();
            if (contents != null) {
                for (File file : contents) {
                    result += file.isDirectory() ? getTotalSize(file) : file.length();
                }
            }
        } else {
            result += path.length();
        }
        return result;
    }

    public static String getMimeType(String filePath) {
        String ext = getFileExtension(filePath);
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        String mimetype = mtm.getMimeTypeFromExtension(ext);
        if (null == mimetype) {
            try {
                mimetype = URLConnection.getFileNameMap().getContentTypeFor(filePath);
            } catch (Exception ex) {
                LOG.warn(null, ex);
            }
        }
        if (null == mimetype && !TextUtils.isEmpty(ext)) {

            if (mimetype == null) {
                if (isVideoExtension(ext)) {
                    mimetype = "video/*";
                } else if (isImageExtension(ext)) {
                    mimetype = "image/*";
                } else if (!TextUtils.isEmpty(ext) && FileUtils.AUDIO_EXTENSIONS.contains(ext.toLowerCase(Locale.getDefault()))) {
                    mimetype = "audio/*";
                }
            }
        }
        return mimetype;
    }

    /**
     * Existence is decided by DispatchAdapter.fileExists; when it says no, the zeroed StorageInfo
     * is returned.
     */
    @SuppressLint("NewApi")
    public static StorageInfo getStorageInfo(String path) {
        StorageInfo storageInfo = new StorageInfo();
        if (!DispatchAdapter.fileExists(path)) {
            return storageInfo;
        }
        File file = new File(path);
        storageInfo.usableSpace = file.getUsableSpace();
        storageInfo.totalSpace = file.getTotalSpace();
        return storageInfo;
    }

    /**
     * False for null or empty; matching ignores case.
     */
    public static boolean isImageExtension(String ext) {
        return !TextUtils.isEmpty(ext) && FileUtils.IMAGE_EXTENSIONS.contains(ext.toLowerCase(Locale.getDefault()));
    }

    public static boolean isVideoExtension(String ext) {
        return !TextUtils.isEmpty(ext) && FileUtils.VIDEO_EXTENSIONS.contains(ext.toLowerCase(Locale.getDefault()));
    }

    /**
     * Returns destFile if it does not exist, otherwise the first free sibling named prefix_1,
     * prefix_2 and so on with the extension kept, e.g. "clip.mp4" becomes "clip_1.mp4" when the
     * pattern leaves the prefix unchanged.
     */
    public static File getUniqueFile(File destFile) {
        if (!destFile.exists()) {
            return destFile;
        }
        final String name = destFile.getName();
        final Pattern p = Pattern.compile("");
        int i = 0;
        File file;
        do {
            ++i;

            final int dotPos = name.lastIndexOf(".");
            String ext = "";
            String prefix = "";
            if (dotPos > 0) {
                ext = name.substring(dotPos);
                prefix = name.substring(0, dotPos);
            } else {
                prefix = name;
            }

            final Matcher m = p.matcher(prefix);
            // A full match replaces the prefix with the pattern's first group, which then gets the
            // new counter.
            if (m.matches()) {
                prefix = m.group(1);
            }

            file = new File(destFile.getParent(), prefix + "_" + i + ext);
        } while (file.exists());
        return file;
    }

    /**
     * Three-way quick check: 0 when lengths differ, 1 when both are the same canonical file, -1
     * when only reading the content can decide. Missing files and directories throw.
     */
    public static int compareFiles(final File file1, final File file2) throws IOException {

        if (file1 == null) {
            throw new NullPointerException("File1 must not be null");
        }
        if (!file1.exists()) {
            throw new FileNotFoundException(file1 + " is not found");
        }
        if (!file2.exists()) {
            throw new FileNotFoundException(file2 + " is not found");
        }
        if (file1.isDirectory() || file2.isDirectory()) {
            throw new IOException("Can't compare directories, only files");
        }

        long size1 = file1.length();
        long size2 = file2.length();
        if (size1 != size2) {
            final String msg = "length not equal, file1:" + size1 + ", file2:" + size2;
            LOG.debug(msg);
            return 0;
        }

        // Equal lengths are checked first, so a pair naming the same file always reaches here.
        if (file1.getCanonicalFile().equals(file2.getCanonicalFile())) {
            return 1;
        }

        return -1;
    }

    /**
     * Compares the 10 bytes starting at offset in both files; a window past the end of either file
     * returns false, and for file2 that case is also sent to CrashReporter.
     */
    public static boolean isSameContentAt(final File file1, final File file2, final long offset) throws IOException {

        final long length = 10;
        if (offset + length > file1.length()) {
            final String msg = "offset + length is large than the length of file1:" + file1.getAbsolutePath() + ", offset: "
                    + offset + ", length: " + length + ", file1 length: " + file1.length();
            LOG.error(msg, null);
            return false;
        }
        if (offset + length > file2.length()) {
            final String msg = "offset + length is large than the length of file2:" + file2.getAbsolutePath() + ", offset: "
                    + offset + ", length: " + length + ", file2 length: " + file2.length();
            RuntimeException e = new IllegalArgumentException(msg);
            LOG.error(msg, null);
            CrashReporter.getInstance().report(e);
            return false;
        }

        boolean result = true;
        RandomAccessFile raf1 = null;
        RandomAccessFile raf2 = null;
        try {
            raf1 = new RandomAccessFile(file1, "");
            raf2 = new RandomAccessFile(file2, "");

            long seekpos = offset;
            byte[] b1 = new byte[(int) length];
            byte[] b2 = new byte[(int) length];

            // Both files open at position 0, so seeking is needed only for a positive offset.
            if (seekpos > 0) {
                raf1.seek(seekpos);
                raf2.seek(seekpos);
            }

            raf1.read(b1);
            raf2.read(b2);
            for (int i = 0; i < b1.length; ++i) {
                if (b1[i] != b2[i]) {
                    result = false;
                    break;
                }
            }
        } finally {
            if (null != raf1) {
                raf1.close();
            }
            if (null != raf2) {
                raf2.close();
            }
        }
        return result;
    }

    /**
     * Reads the whole file into one array whose size is file.length() cast to int; returns null
     * when opening or reading throws.
     */
    public static byte[] readBytes(File file) {
        byte[] buffer = new byte[(int) file.length()];
        InputStream is = null;

        try {
            is = new FileInputStream(file);
            is.read(buffer);
        } catch (IOException ex) {
            LOG.error(null, ex);
            buffer = null;
        } finally {
            IoUtils.closeQuietly(is);
        }

        return buffer;
    }

    public static final String TAG = "FileUtils";

    /** Creates the file and any missing parent directories. */
    public static void createFile(File file) throws IOException {
        if (!ensureParentDirectory(file)) {
            throw new IOException("Failed to ensure the parent directory of the file:" + file);
        }
        // An existing file is left as it is, so repeated calls succeed.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Failed to create file, path: " + file.getAbsolutePath());
        }
    }

    /** Makes the file ready to be written: its directory exists and no old file is left. */
    public static void prepareFile(File file) {
        // Both results are ignored; a failure shows up only when the caller writes.
        ensureParentDirectory(file);
        deleteFile(file);
    }

    /**
     * Deletes dir only when it is a directory with no entries; a null listing counts as empty and
     * the delete is tried.
     */
    public static boolean deleteDirIfEmpty(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        String[] children = dir.list();
        if (children != null && children.length > 0) {
            return false;
        }
        return dir.delete();
    }

    public static boolean exists(String path) {
        // Null or empty paths give false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** A download's file name from its URL, MIME type and Content-Disposition. */
    public static String getFileName(String url, String mimeType, String contentDisposition) {
        // Same arguments and result as generateFileName.
        return generateFileName(url, mimeType, contentDisposition);
    }

    /** The name of the file at a path, the title a video task is shown under. */
    public static String resolvePath(String path) {
        // Delegates to the one-argument getFileName, so the title is the last path segment.
        return getFileName(path);
    }

    /** The last segment of a path: "/a/b/c.mp4" gives "c.mp4". */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // Only '/' separates segments; a path ending in '/' gives "" and one with no slash is
        // returned whole.
        int slashPos = path.lastIndexOf('/');
        return slashPos >= 0 ? path.substring(slashPos + 1) : path;
    }

    /** Video and audio files, the media that have a duration. */
    public static boolean isSupportedMedia(String ext) {
        // False for null or empty; matching ignores case.
        return isVideoExtension(ext)
                || (!TextUtils.isEmpty(ext) && AUDIO_EXTENSIONS.contains(ext.toLowerCase(Locale.getDefault())));
    }

    /** Image, video and audio files, by the extension of the path. */
    public static boolean isSupportedFile(String path) {
        // A null path gives a null extension, and every check below then returns false.
        String ext = getFileExtension(path);
        return isImageExtension(ext) || isSupportedMedia(ext);
    }

    /** Hex MD5 of the text; where MD5 is not to be had, the fallback hash. */
    public static String md5(String text) {
        try {
            // MD5 is fed the UTF-8 bytes, so the same text gives the same digest on every
            // platform.
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned and %02x pads to two digits, so the
                // MD5 result is 32 lowercase hex characters.
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return fallbackHash(text);
        }
    }

    /** A stable name for the text that needs no digest algorithm. */
    public static String fallbackHash(String text) {
        // Masking widens hashCode to an unsigned value: -1 becomes "4294967295", never a negative
        // number.
        return String.valueOf(text.hashCode() & 0xffffffffL);
    }
}
