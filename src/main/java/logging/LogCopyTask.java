/*
 * Copies source to destination only when source exists, silently ignoring copy IOExceptions. Both
 * fields must be set before execute runs.
 */
package logging;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import app.file2.FileOperations;
import app.file2.FileUtils;

public final class LogCopyTask extends FileOperations.FileTask {
    public File source;
    public File destination;

    public LogCopyTask(Context context, File file) {
        super(context, file);
    }

    @Override
    public final void execute() {
        try {
            if (source.exists()) {
                FileUtils.copyFile(source, destination, false);
            }
        } catch (IOException ignored) {

        }
    }

}
