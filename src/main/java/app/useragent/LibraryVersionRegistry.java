package app.useragent;

import java.util.HashSet;
import java.util.Set;

/**
 * The one shared set of library versions added at run time. UserAgentComponent creates it lazily;
 * LibraryUserAgent reads it under its lock on every getUserAgent call.
 */
public final class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;

    public final Set<LibraryVersion> versions = new HashSet<>();
}
