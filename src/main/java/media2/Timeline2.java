/*
 * Timeline value type whose Window2 and Period2 entries are fixed placeholders. Every Window2
 * holds the same shared uid object and a placeholder window built once at class load. Every
 * Period2 holds PeriodInfo2.DEFAULT, so their equals and hashCode depend only on those shared
 * values. Timeline2 itself treats any two instances as equal with a constant hash, and EMPTY has
 * no window to return.
 */
package media2;

import android.net.Uri;

import androidx.annotation.Nullable;

import media2.d_2;

import hashing.HashMath;

import mediautil.Util2;

import java.util.Collections;
import java.util.List;

import qc.Z_2;
import qc.a0_2;
import qc.y_2;

public abstract class Timeline2 {

    public static final class Window2 {
        public static final Object PLACEHOLDER_UID = new Object();
        public static final d_2 PLACEHOLDER_WINDOW;

        /**
         * Both fields always hold the shared placeholders, since they are final and set from the
         * static constants.
         */
        public final Object uid = Window2.PLACEHOLDER_UID;
        public final d_2 window = Window2.PLACEHOLDER_WINDOW;

        static {
            d_2.a_2.a_3 builder = new d_2.a_2.a_3();
            a0_2 metadata = a0_2.g;
            y_2.b_2 emptyValue = y_2.b;
            Z_2 emptyEntries = Z_2.e;
            List list = Collections.emptyList();
            d_2.c_2.a_2 liveBuilder = new d_2.c_2.a_2();
            d_2.e_2 requestMetadata = d_2.e_2.a;
            Uri uri = Uri.EMPTY;
            d_2.d_3 local = null;
            // Uri.EMPTY is never null, so a configuration built from it is always passed to the
            // placeholder window.
            if (uri != null) {
                d_2.d_3 configuration = new d_2.d_3(uri, list, emptyEntries, -9223372036854775807L);
                local = configuration;
            }
            PLACEHOLDER_WINDOW = new d_2("androidx.media3.common.Timeline",
                new d_2.b_2(builder),
                local,
                new d_2.c_2(liveBuilder),
                Placeholders.NONE,
                requestMetadata);

            Util2.keyOf(1);
            Util2.keyOf(2);
            Util2.keyOf(3);
            Util2.keyOf(4);
            Util2.keyOf(5);
            Util2.keyOf(6);
            Util2.keyOf(7);
            Util2.keyOf(8);
            Util2.keyOf(9);
            Util2.keyOf(10);
            Util2.keyOf(11);
            Util2.keyOf(12);
            Util2.keyOf(13);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || Window2.class != o.getClass()) {
                return false;
            }
            Window2 window1 = (Window2) o;
            // Compares uid and window through Util2.areEqual; the last two terms compare null with
            // null.
            return Util2.areEqual(uid, window1.uid) &&
                Util2.areEqual(window, window1.window) &&
                Util2.areEqual(null, null) &&
                Util2.areEqual(null, null);
        }

        @Override
        public int hashCode() {
            // Example: the zero long terms add nothing, so the result is (window hash + (uid hash
            // + 217) × 31) × 29791, then multiplied by further powers of 31 with int wraparound.
            int uidHash = (uid.hashCode() + 217) * 31;
            int windowHash = (window.hashCode() + uidHash) * 29791;
            long longHash = 0L;
            int intHash = (int) longHash;
            return (((((windowHash + intHash) * 31 + intHash) * 31 + intHash) * 923521 + intHash) * 31 + intHash) * 29791 + intHash;
        }
    }

    public static final class Period2 {
        public final PeriodInfo2 period = PeriodInfo2.DEFAULT;

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || Period2.class != o.getClass()) {
                return false;
            }
            Period2 that = (Period2) o;
            return Util2.areEqual(null, null)
                && Util2.areEqual(null, null)
                && Util2.areEqual(period, that.period);
        }

        @Override
        public int hashCode() {
            int intHash = (int) 0L;
            // 217 × 31 × 961 evaluates to 6464647. That seed and the two zero terms go to
            // HashMath.combine, and the period's hash is added to its result.
            int result = HashMath.combine(217 * 31 * 961, intHash, 31, intHash, 961);
            return period.hashCode() + result;
        }

        static {
            Util2.keyOf(0);
            Util2.keyOf(1);
            Util2.keyOf(2);
            Util2.keyOf(3);
            Util2.keyOf(4);
        }
    }

    public abstract Window2 getWindow();

    /**
     * Any Timeline2 equals any other regardless of content, which matches the constant hashCode
     * below.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Timeline2)) {
            return false;
        }
        Timeline2 that = (Timeline2) o;
        new Window2();
        new Period2();
        new Window2();
        new Period2();
        return true;
    }

    @Override
    public final int hashCode() {
        Window2 window = new Window2();
        Period2 period = new Period2();
        return 6727;
    }

    /**
     * The empty timeline has no window, so getWindow throws IndexOutOfBoundsException.
     */
    public static final Timeline2 EMPTY = new Timeline2() {
        @Override
        public Window2 getWindow() {
            throw new IndexOutOfBoundsException();
        }
    };

    static {
        Util2.keyOf(0);
        Util2.keyOf(1);
        Util2.keyOf(2);
    }
}
