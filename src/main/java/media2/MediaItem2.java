/*
 * Value class with no fields. Its equals returns true for the same reference and false for null or
 * an object of another runtime class, and class loading calls Util2.keyOf with 0 and 1.
 */
package media2;

import androidx.annotation.Nullable;

import mediautil.Util2;

public final class MediaItem2 {
    static {
        Util2.keyOf(0);
        Util2.keyOf(1);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class clazz = o.getClass();
        if (this.getClass() != clazz) {
            return false;
        }
        MediaItem2 item = (MediaItem2) o;
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
