package app.usage;

import model.AppUsageInfo;

import java.util.Comparator;

/**
 * Sorts the screen-time list (app.callback2.CallbackAdapter, sortKind 0) by usage time, longest
 * first. The other kinds (group keys, timeline items, logger priorities) had no caller and types
 * that exist nowhere; app.tallatra.AppSortComparator holds the tab and bottom-bar orders.
 */
public final class AppSortComparator implements Comparator {
    public final int sortKind;

    public AppSortComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((AppUsageInfo) second).usageTime, ((AppUsageInfo) first).usageTime);
    }
}
