// Stand-in for an outside SDK's static file-cache step, under the lost name (and, as the holder
// names it without an import, the package) that the program's holder app.crypto2.CallbackDispatcher
// gives it; the names do not tell which product it belongs to. Nothing in the tree makes the
// callbacks it takes, so it caches nothing.
package app.crypto2;

import java.io.File;

import app.callbacks.ResultCallbacks;

public final class Constants {
    public static void cacheFile(File file, ResultCallbacks callbacks) {
    }
}
