package logcleanup;

import java.io.File;

/**
 * Decides which files of the log folder are deleted. The log file has one fixed name and its size
 * is kept in bounds by the backup strategy, so no file is ever cleaned.
 */
public final class LogCleanStrategy {

    public boolean shouldClean(File file) {
        return false;
    }
}
