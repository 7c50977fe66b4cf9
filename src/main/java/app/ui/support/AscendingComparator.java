/*
 * Comparator whose mode picks both the element type and the sort key. Every branch passes rhs
 * before lhs, so despite the class name each mode sorts the largest value first.
 */
package app.ui.support;

import apps.AppInfo;

import java.util.Comparator;

import model.FileEntry;

import scoring.ScoreEntry;

import usagemodel.AppUsageItem;

public final class AscendingComparator implements Comparator {
    public final int mode;

    /**
     * Mode 0 expects AppInfo, 1 AppUsageItem, 2 FileEntry, 3 b_3, and any other value ScoreEntry.
     * Passing the wrong element type throws ClassCastException.
     */
    public AscendingComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int result;
        switch (this.mode) {
            case 0:
                // Largest cache first. Sizes 10 and 20 give Long.compare(20, 10) = 1, so the item
                // of size 20 sorts ahead.
                result = Long.compare(((AppInfo) rhs).cacheSize, ((AppInfo) lhs).cacheSize);
                break;
            case 1:
                AppUsageItem leftUsage = (AppUsageItem) lhs;
                AppUsageItem rightUsage = (AppUsageItem) rhs;
                // Orders by the sum of positive and negative counts, highest first.
                result = Integer.compare(rightUsage.positiveCount + rightUsage.negativeCount, leftUsage.positiveCount + leftUsage.negativeCount);
                break;
            case 2:
                // Newest modification time first. lastModified returns 0 for a file that does not
                // exist, so such files sort last.
                result = Long.compare(((FileEntry) rhs).file.lastModified(), ((FileEntry) lhs).file.lastModified());
                break;
            case 3:
                androidx.media3.ui.b_2.b_3 right = (androidx.media3.ui.b_2.b_3) rhs;
                androidx.media3.ui.b_2.b_3 left = (androidx.media3.ui.b_2.b_3) lhs;
                // Descending on a, with ties broken by c and then by d, both also descending.
                result = Integer.compare(right.a, left.a);
                if (result == 0) {
                    result = right.c.compareTo(left.c);
                    if (result == 0) {
                        result = right.d.compareTo(left.d);
                    }
                }
                break;
            default:
                ScoreEntry leftEntry = (ScoreEntry) lhs;
                // Highest score first. Double.compare ranks NaN above every number, so NaN scores
                // come first.
                result = Double.compare(((ScoreEntry) rhs).score, leftEntry.score);
                break;
        }

        return result;
    }
}
