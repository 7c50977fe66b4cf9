/*
 * Orders layout elements for a listing, putting directories before files and then applying a sort
 * mode and direction decoded from one integer. The mode picks name, date, size or extension as the
 * key. Size and extension fall back to name when either side is a directory.
 */
package app.crypto2;

import com.jalnolin.adapters.data.LayoutElement;

import java.util.Comparator;

public final class LayoutElementComparator implements Comparator {

    public final int dirFlag;
    public final int sortMode;

    public LayoutElementComparator(int param) {
        // Only 0 to 8 pass. Bit 4 sets the direction (1 keeps natural order, -1 reverses it) and
        // is cleared to leave the mode. For example, 6 gives size ascending and 2 gives size
        // reversed.
        if (param > 8 || param < 0) {
            throw new IllegalArgumentException("sort is illegal");
        } else {
            if ((param & 4) == 4) {
                this.dirFlag = 1;
            } else {
                this.dirFlag = -1;
            }

            this.sortMode = (param & -5);
        }
    }

    @Override
    public final int compare(Object o1, Object o2) {
        LayoutElement first = (LayoutElement) o1;
        LayoutElement second = (LayoutElement) o2;

        if (first.isDirectory && !second.isDirectory) {
            return -1;
        } else if (second.isDirectory && !first.isDirectory) {
            return 1;
        } else {
            int direction = this.dirFlag;
            String name1 = first.title;
            String name2 = second.title;
            int result = this.sortMode;
            if (result == 0) {
                result = name1.compareToIgnoreCase(name2);
            } else if (result == 3) {
                result = Long.compare(first.date, second.date);
            } else if (result == 2) {
                if (first.isDirectory || second.isDirectory) {
                    return name1.compareToIgnoreCase(name2);
                }
                result = Long.compare(first.size, second.size);
            } else {
                // Modes other than 0 to 3, such as 8, treat every pair as equal.
                if (result != 1) {
                    return 0;
                }
                if (first.isDirectory || second.isDirectory) {
                    return name1.compareToIgnoreCase(name2);
                }
                // Sort by extension first, then by name
                result = name1.substring(name1.lastIndexOf(".") + 1).toLowerCase()
                        .compareTo(name2.substring(name2.lastIndexOf(".") + 1).toLowerCase()) * direction;
                // A nonzero extension result already carries the direction, so it returns here.
                // Equal extensions, such as a.txt and B.TXT, fall through to a name comparison,
                // which is multiplied by the direction below.
                if (result != 0) {
                    return result;
                }
                result = name1.compareToIgnoreCase(name2);
            }

            return result * direction;
        }
    }
}
