/*
 * A progress snapshot with public fields; the constructor always starts status at 1, so it must be
 * set afterwards to reach 2 or 3.
 */
package app.fileops;

/**
 * The progress of CopyAndMoveService's running copy or move, which its progress screen reads.
 * status: 1 copying, 2 done, 3 failed.
 */
public final class CopyProgress {
    public int status;
    public long doneBytes;
    public long totalBytes;
    public int fileDoneCount;
    public int fileCount;
    public String currentFileName;
    /**
     * The current-file pair covers only the file being copied: at 512 of 1024 bytes it reads 50%,
     * while doneBytes of totalBytes may read far less.
     */
    public long currentFileDoneBytes;
    public long currentFileTotalBytes;
    public long extraBytes;

    public CopyProgress(long doneBytes, long totalBytes, int fileDoneCount, int fileCount, String currentFileName,
                        long currentFileDoneBytes, long currentFileTotalBytes, long extraBytes) {
        this.status = 1;
        this.doneBytes = doneBytes;
        this.totalBytes = totalBytes;
        this.fileDoneCount = fileDoneCount;
        this.fileCount = fileCount;
        this.currentFileName = currentFileName;
        this.currentFileDoneBytes = currentFileDoneBytes;
        this.currentFileTotalBytes = currentFileTotalBytes;
        this.extraBytes = extraBytes;
    }
}
