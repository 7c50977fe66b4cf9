package model;

import java.io.File;

/**
 * One file of a file list, with whether the user has selected it.
 */
public final class FileEntry {
    public final File file;
    public boolean selected;
    /** The id of the file in its list's store (a file list deletes its files by id). */
    public long fileId;

    public FileEntry(File file) {
        this.file = file;
    }
}
