/*
 * Lazily builds and caches a File for a "volley" subfolder of the context's cache directory.
 * context must hold a Context before the first call, and the folder itself is not created on disk.
 */
package app.media2;

import android.content.Context;

import java.io.File;

public final class VolleyCacheHolder {

    public Object cacheDir;
    public Object context;

    public File getVolleyCacheDir() {
        if ((File) cacheDir == null) {
            cacheDir = new File(((Context) context).getCacheDir(), "volley");
        }
        return (File) cacheDir;
    }
}
