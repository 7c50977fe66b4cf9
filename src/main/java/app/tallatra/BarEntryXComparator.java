/*
 * Orders bar chart entries by ascending x value with Float.compare, so LaunchChartBinder can lay
 * out per-minute bars from left to right.
 */
package app.tallatra;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

public final class BarEntryXComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Entry entry = (BarEntry) obj;
        Entry entry2 = (BarEntry) obj2;
        return Float.compare(entry.getX(), entry2.getX());
    }
}
