/*
 * Abstract pair of a library name and a version; user-agent strings are built from these.
 */
package app.useragent;

public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
