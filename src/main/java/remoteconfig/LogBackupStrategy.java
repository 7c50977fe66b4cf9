package remoteconfig;

import java.io.File;

/** Backs the log file up (to name.bak) once it has reached 1 MB. */
public final class LogBackupStrategy {
    public static final long MAX_SIZE = 1024 * 1024;

    public boolean shouldBackup(File file) {
        return file.length() >= MAX_SIZE;
    }
}
