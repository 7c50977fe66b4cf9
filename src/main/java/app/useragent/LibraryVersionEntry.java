/*
 * Immutable name and version value used as a LibraryVersion. It equals any LibraryVersion whose
 * getters return equal strings, and its hash combines both fields.
 */
package app.useragent;

import app.callback.StringUtils;

public final class LibraryVersionEntry extends LibraryVersion {

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    private final String libraryName;

    @Override
    public final String getVersion() {
        return this.version;
    }

    private final String version;

    public LibraryVersionEntry(String str, String str2) {
        this.libraryName = str;
        // Only the version is checked here; a null version throws NullPointerException at
        // construction.
        if (str2 == null) {
            throw new NullPointerException("Null version");
        }
        this.version = str2;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            // Compares through the other object's getters, so instances of any LibraryVersion
            // subclass can be equal to this one.
            if (!this.libraryName.equals(libraryVersion.getLibraryName()) || !this.version.equals(libraryVersion.getVersion())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Hash is ((h(name) ^ 1000003) * 1000003) ^ h(version); overflow in the multiplication
        // wraps around.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public final String toString() {
        return StringUtils.appendAndToString(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
