package app.file;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.vault.transfer.CloudProvider;

import com.jalnolin.filesystem.HybridFileParcelable;
import com.jalnolin.filesystem.OnFileFound;

import java.io.File;

/**
 * A file by path and the place it is opened from (local storage, OTG, a cloud drive). The file
 * explorer's base file type; com.jalnolin.filesystem.HybridFileParcelable adds the listing data.
 */
public class FileItem {
    public CloudProvider mode;
    public String path;
    public String name;

    public FileItem(CloudProvider mode, String path) {
        this.mode = mode;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public CloudProvider getProvider() {
        return mode;
    }

    public boolean isLocal() {
        return mode == CloudProvider.FILE;
    }

    /** Sets the mode from the path when it is UNKNOWN, and returns the parent folder's path. */
    public String resolve(Context context) {
        if (mode == null || mode == CloudProvider.UNKNOWN) {
            if (path != null && path.startsWith("otg:/")) {
                mode = CloudProvider.OTG;
            } else if (path != null && path.startsWith("dropbox:/")) {
                mode = CloudProvider.DROPBOX;
            } else if (path != null && path.startsWith("box:/")) {
                mode = CloudProvider.BOX;
            } else if (path != null && path.startsWith("onedrive:/")) {
                mode = CloudProvider.ONEDRIVE;
            } else if (path != null && path.startsWith("gdrive:/")) {
                mode = CloudProvider.GDRIVE;
            } else {
                mode = CloudProvider.FILE;
            }
        }
        return getParentPath(context);
    }

    public String getName() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        String p = path;
        if (p == null) {
            return "";
        }
        if (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public String getDisplayName() {
        return getName();
    }

    /** The path without a cloud prefix ("dropbox://a/b" gives "/a/b"). */
    public String getRemotePath() {
        if (path == null) {
            return null;
        }
        int i = path.indexOf(":/");
        return i < 0 ? path : path.substring(i + 2);
    }

    public String getParentPath(Context context) {
        return getParentPath();
    }

    public String getParentPath() {
        String p = path;
        if (p == null) {
            return null;
        }
        if (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        int i = p.lastIndexOf('/');
        return i <= 0 ? "/" : p.substring(0, i);
    }

    public File getFile() {
        return new File(path);
    }

    public boolean exists() {
        return isLocal() && getFile().exists();
    }

    public boolean isDirectory(Context context) {
        return isLocal() && getFile().isDirectory();
    }

    public long length(Context context) {
        return isLocal() ? getFile().length() : 0L;
    }

    /** Hands each file of this folder (not of its subfolders) to the listener. */
    public void forEachChildrenFile(Context context, boolean rootMode, OnFileFound listener) {
        if (!isLocal()) {
            return;
        }
        File[] children = getFile().listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            listener.onFileFound(new HybridFileParcelable(child.getPath()));
        }
    }

    /** The bytes of the file, or of all files in the folder and its subfolders. */
    public long totalSize() {
        return isLocal() ? sizeOf(getFile()) : 0L;
    }

    public long folderSize(Context context) {
        return totalSize();
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0L;
        }
        long total = 0L;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    /** A file: URI for a local file, else the path as it is. */
    public Uri toUri(Activity activity) {
        return isLocal() ? Uri.fromFile(getFile()) : Uri.parse(path);
    }

    /** Deletes the file, a folder with all it holds. */
    public boolean delete(Context context, boolean rootMode) throws app.fileops.FileOperationException {
        return isLocal() && deleteRecursive(getFile());
    }

    private static boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }
}
