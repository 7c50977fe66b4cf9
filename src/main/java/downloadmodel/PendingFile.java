/*
 * Wraps a file with a pending flag that starts false and is set by callers.
 */
package downloadmodel;

import java.io.File;

public final class PendingFile {
    public final File file;
    public boolean pending = false;

    public PendingFile(File file) {
        this.file = file;
    }
}
