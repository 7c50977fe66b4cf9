/*
 * Copies source to destination when source exists, and ignores any IOException from the copy. Both
 * fields must be assigned before execute, since source is dereferenced directly.
 */
package logging;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import app.file2.FileOperations;
import app.file2.FileUtils;

public final class LogBackupTask extends FileOperations.FileTask {
    public File source;
    public File destination;

    @Override
    public final void execute() {
        try {
            if (source.exists()) {
                FileUtils.copyFile(source, destination, false);
            }
        } catch (IOException e) {
            // Ignore
        }
    }

    public LogBackupTask(Context context, File f) {
        super(context, f);
    }
}
