/*
 * Compares with one of three orderings picked by mode. Mode 0 sorts b_2.b_3 entries by field a
 * descending, then by c and then d, both descending. Mode 1 sorts h0_2.a_2 entries by field a
 * ascending. Any other mode orders ItemSource groups newest first, using the modification time of
 * each group's first file.
 */
package app.ui.helpers;

import com.google.android.exoplayer2.ui.b_2;

import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

import ep.h0_2;

import java.util.Comparator;

public final class MultiKeyComparator implements Comparator {
    public final int mode;

    public MultiKeyComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                b_2.b_3 a = (b_2.b_3) o1;
                b_2.b_3 b = (b_2.b_3) o2;
                int primary = Integer.compare(b.a, a.a);
                if (primary != 0) {
                    return primary;
                }
                int secondary = b.c.compareTo(a.c);
                return secondary != 0 ? secondary : b.d.compareTo(a.d);
            }
            case 1: {
                h0_2.a_2 a = (h0_2.a_2) o1;
                h0_2.a_2 b = (h0_2.a_2) o2;
                return a.a - b.a;
            }
            default: {
                ItemSource sourceA = (ItemSource) o1;
                ItemSource sourceB = (ItemSource) o2;
                // Each source needs at least one item, and its first item must be a PendingFile.
                // File.lastModified returns 0 for a missing file, so such groups sort last.
                long modifiedA = ((PendingFile) sourceA.items.get(0)).file.lastModified();
                long modifiedB = ((PendingFile) sourceB.items.get(0)).file.lastModified();
                return Long.compare(modifiedB, modifiedA);
            }
        }
    }
}
