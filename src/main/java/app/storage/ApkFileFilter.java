/*
 * Accepts a file only when its name ends with lowercase ".apk"; the match is case-sensitive, so
 * "App.APK" is rejected.
 */
package app.storage;

import java.io.File;
import java.io.FileFilter;

public final class ApkFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return file.getName().endsWith(".apk");
    }
}
