/*
 * Mutable holder of a transfer's file names, byte counts and percentage, with no logic.
 */
package app.fileops;

public final class TransferProgress {
    public String currentFile;
    public String name;
    public long totalBytes;
    public long transferredBytes;
    public int percent;
}
