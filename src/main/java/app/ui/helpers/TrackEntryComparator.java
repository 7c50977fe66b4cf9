/*
 * Orders b_2.b_3 entries by field b descending, then by c and then d ascending.
 */
package app.ui.helpers;

import com.google.android.exoplayer2.ui.b_2;

import java.util.Comparator;

public final class TrackEntryComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        b_2.b_3 a = (b_2.b_3) o1;
        b_2.b_3 b = (b_2.b_3) o2;
        // Example: b values of 5 and 2 put the entry with 5 first; entries with equal b are
        // ordered by c.
        int primary = Integer.compare(b.b, a.b);
        if (primary != 0) {
            return primary;
        }
        int secondary = a.c.compareTo(b.c);
        return secondary != 0 ? secondary : a.d.compareTo(b.d);
    }
}
