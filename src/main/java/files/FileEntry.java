package files;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.file.FileItem;
import app.vault.transfer.CloudProvider;

/**
 * A file item as the copy, rename and create screens use it: made from a full path, or from a
 * folder path and a name, and told apart by where it is opened from.
 */
public class FileEntry extends FileItem {
    public boolean isDirectory;
    public String relativePath;

    public FileEntry(String path, CloudProvider mode) {
        super(mode, path);
    }

    public FileEntry(CloudProvider mode, String path) {
        super(mode, path);
    }

    public FileEntry(CloudProvider mode, String parentPath, String name, boolean isDirectory) {
        super(mode, join(parentPath, name));
        this.name = name;
        this.isDirectory = isDirectory;
    }

    private static String join(String parentPath, String name) {
        if (parentPath == null) {
            parentPath = "";
        }
        return parentPath.endsWith("/") ? parentPath + name : parentPath + "/" + name;
    }

    /** Works out the mode from the path when the entry was made with UNKNOWN. */
    public void attach(Context context) {
        resolve(context);
    }

    public CloudProvider getMode() {
        return mode;
    }

    public String getParent(Context context) {
        return getParentPath(context);
    }

    public boolean isDirectory() {
        return isDirectory || (isLocal() && getFile().isDirectory());
    }

    public String getTargetPath() {
        return path;
    }

    /** Makes this folder, with any missing parents. */
    public boolean createDirectory(Context context) {
        return isLocal() && getFile().mkdirs();
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public boolean requiresTrailingSlash() {
        return false;
    }

    public boolean isDocumentFile() {
        return mode == CloudProvider.OTG;
    }

    /** CloudProvider has no SMB or SFTP entry: no file is one. */
    public boolean isSftp() {
        return false;
    }

    public boolean isSmb() {
        return false;
    }

    public boolean isGoogleDriveFile() {
        return mode == CloudProvider.GDRIVE;
    }

    public boolean isDropBoxFile() {
        return mode == CloudProvider.DROPBOX;
    }

    public boolean isBoxFile() {
        return mode == CloudProvider.BOX;
    }

    public boolean isOneDriveFile() {
        return mode == CloudProvider.ONEDRIVE;
    }

    /** A stream that writes this file. */
    public OutputStream getOutputStream(Context context) throws IOException {
        return new FileOutputStream(getFile());
    }
}
