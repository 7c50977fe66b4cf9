package files;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.vault.transfer.CloudProvider;

/**
 * One file or folder of a file list: its path and where it is opened from (local storage, a USB
 * drive, a cloud drive, ...). Created from a full path, or from a folder path and a name.
 */
public class FileEntry {
    public String path;
    public CloudProvider openMode;
    public String name;
    public boolean isDirectory;
    public String relativePath;

    public FileEntry(String path, CloudProvider openMode) {
        this.path = path;
        this.openMode = openMode;
    }

    public FileEntry(CloudProvider openMode, String parentPath, String name, boolean isDirectory) {
        this.openMode = openMode;
        this.name = name;
        this.isDirectory = isDirectory;
        if (parentPath == null) {
            parentPath = "";
        }
        // A directory keeps a trailing slash where its kind needs one.
        String child = (isDirectory && requiresTrailingSlash() && !name.endsWith("/")) ? name + "/" : name;
        this.path = parentPath.endsWith("/") ? parentPath + child : parentPath + "/" + child;
    }

    /** Works out the mode from the path when the entry was created with UNKNOWN. */
    public void attach(Context context) {
        if (openMode == null || openMode == CloudProvider.UNKNOWN) {
            openMode = CloudProvider.FILE;
        }
    }

    public String getPath() {
        return path;
    }

    public CloudProvider getMode() {
        return openMode;
    }

    public String getName() {
        if (name != null) {
            return name;
        }
        String p = path;
        if (p == null) {
            return null;
        }
        if (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        int i = p.lastIndexOf('/');
        return i >= 0 ? p.substring(i + 1) : p;
    }

    public File getFile() {
        return new File(path);
    }

    public boolean isDirectory() {
        return isDirectory || (isLocal() && getFile().isDirectory());
    }

    public boolean exists() {
        return getFile().exists();
    }

    public String getParentPath(Context context) {
        return getParent(context);
    }

    public String getParent(Context context) {
        String p = path;
        if (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        int i = p.lastIndexOf('/');
        if (i < 0) {
            return p;
        }
        return i == 0 ? "/" : p.substring(0, i);
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public boolean requiresTrailingSlash() {
        return isSftp() || isSmb();
    }

    public boolean isLocal() {
        return openMode == CloudProvider.FILE;
    }

    public boolean isDocumentFile() {
        return openMode == CloudProvider.OTG;
    }

    public boolean isSftp() {
        return path != null && path.startsWith("ssh://");
    }

    public boolean isSmb() {
        return path != null && path.startsWith("smb://");
    }

    public boolean isGoogleDriveFile() {
        return openMode == CloudProvider.GDRIVE;
    }

    public boolean isDropBoxFile() {
        return openMode == CloudProvider.DROPBOX;
    }

    public boolean isBoxFile() {
        return openMode == CloudProvider.BOX;
    }

    public boolean isOneDriveFile() {
        return openMode == CloudProvider.ONEDRIVE;
    }

    /** A stream that writes this file; only a file on this device has one. */
    public OutputStream getOutputStream(Context context) throws IOException {
        if (isSftp() || isSmb()) {
            throw new IOException("No network file system for " + path);
        }
        return new FileOutputStream(getFile());
    }
}
