/*
 * Builds a user-agent string from library name and version pairs. A fixed part is formatted once
 * from the constructor's set, and the registry's current entries are added on each call. Each pair
 * is written as name/version, and pairs are joined by single spaces in the set's iteration order;
 * for example, entries a 1 and b 2 give "a/1 b/2".
 */
package app.useragent;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryUserAgent implements UserAgentProvider2 {
    public final String libraryNames;
    public final LibraryVersionRegistry registry;

    public LibraryUserAgent(Set<LibraryVersion> set, LibraryVersionRegistry registry) {
        this.libraryNames = formatVersions(set);
        this.registry = registry;
    }

    public static String formatVersions(Set<LibraryVersion> libraryVersionSet) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraryVersionSet.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            sb.append(libraryVersion.getLibraryName());
            sb.append('/');
            sb.append(libraryVersion.getVersion());
            // A space goes only between entries, so an empty set gives an empty string.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        LibraryVersionRegistry registry = this.registry;
        Set registered;
        // Copies the registry while holding its lock, so later formatting never iterates a set
        // that another thread is changing.
        synchronized (registry.versions) {
            registered = Collections.unmodifiableSet(new LinkedHashSet<LibraryVersion>(registry.versions));
        }
        boolean empty = registered.isEmpty();
        String libraryNames = this.libraryNames;
        // When the registry is empty, the fixed part is returned with no trailing space.
        if (empty) {
            return libraryNames;
        }
        StringBuilder sb = new StringBuilder().append(libraryNames).append(' ');
        return sb.append(formatVersions(registered)).toString();
    }
}
