/*
 * Holds the Group2 value class, which has no fields. Group2.equals returns true for the same
 * reference and false for null or an object of another runtime class.
 */
package media2;

import androidx.annotation.Nullable;

import mediautil.Util2;

public final class Tracks2 {
    public static final class Group2 {
        static {
            // Class loading calls Util2.keyOf with 0, 1, 3 and 4, skipping 2.
            Util2.keyOf(0);
            Util2.keyOf(1);
            Util2.keyOf(3);
            Util2.keyOf(4);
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
            Group2 group2 = (Group2) o;
            throw null;
        }

        @Override
        public int hashCode() {
            throw null;
        }
    }
}
