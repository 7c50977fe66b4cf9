/*
 * Supplies the disk cache's directory as a "volley" folder under the context's cache directory. It
 * builds the File lazily on the first call and reuses it afterwards, and it does not create the
 * folder itself.
 */
package app.network;

import android.content.Context;

import java.io.File;

public final class VolleyCacheDirProvider implements DiskCache.CacheDirProvider {
    public final Context context;
    public File cacheDir;

    public VolleyCacheDirProvider(Context context) {
        this.context = context;
        cacheDir = null;
    }

    @Override
    public File getCacheDir() {
        if (cacheDir == null) {
            cacheDir = new File(context.getCacheDir(), "volley");
        }
        return cacheDir;
    }
}
