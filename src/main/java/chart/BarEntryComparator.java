package chart;

import com.github.mikephil.charting.data.BarEntry;

import java.util.Comparator;

/**
 * Orders the bar entries of the usage chart; the type picks the order. 2 (the one in use): by x,
 * ascending, so the bars stand in time order whatever order the entries were gathered in.
 */
public final class BarEntryComparator implements Comparator<BarEntry> {
    public final int type;

    public BarEntryComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(BarEntry first, BarEntry second) {
        switch (type) {
            case 2:
            default:
                return Float.compare(first.getX(), second.getX());
        }
    }
}
