/*
 * Sentinel whose instances all compare equal, hash to 1 and print as "-", so EMPTY equals any new
 * EmptyMarker.
 */
package app.util.sentinel;

public final class EmptyMarker {
    public static final EmptyMarker EMPTY = new EmptyMarker();

    public EmptyMarker() {
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj instanceof EmptyMarker;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "-";
    }
}
