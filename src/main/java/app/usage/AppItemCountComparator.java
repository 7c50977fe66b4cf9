/*
 * Orders usage items by positive count, largest first; Integer.compare avoids subtraction
 * overflow.
 */
package app.usage;

import usagemodel.AppUsageItem;

import java.util.Comparator;

public final class AppItemCountComparator implements Comparator<AppUsageItem> {
    @Override
    public int compare(AppUsageItem o1, AppUsageItem o2) {
        return Integer.compare(o2.positiveCount, o1.positiveCount);
    }
}
