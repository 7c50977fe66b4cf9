package model;

import java.io.File;

/**
 * One file of a file list, with whether the user has selected it.
 */
public final class FileEntry {
    public final File file;
    public boolean selected;

    public FileEntry(File file) {
        this.file = file;
    }
}
