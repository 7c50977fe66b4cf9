/*
 * Accepts names starting with "event" and not ending in "_", which excludes suffixed event files.
 */
package app.eventcache;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return str.startsWith("event") && !str.endsWith("_");
    }
}
