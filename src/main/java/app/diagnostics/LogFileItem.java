/*
 * A FileItem for the app log that adds nothing to its parent beyond the constant MODE, which is 0.
 */
package app.diagnostics;

import android.content.Context;

import app.diagnostics.files.FileItem;
import app.lifecycle2.Logger2;

import java.io.File;

public final class LogFileItem extends FileItem {

    public static final int MODE;

    static {
        MODE = 0;
        String tag = Logger2.DEFAULT_TAG;
    }

    public LogFileItem(final Context context, final File logFile) {
        super(context, logFile);
    }
}
