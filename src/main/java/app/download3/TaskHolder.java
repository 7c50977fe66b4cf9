/*
 * Mutable box for one DownloadTask, which may be null; TaskCollection reads it.
 */
package app.download3;

public final class TaskHolder {
    public DownloadTask task;
}
