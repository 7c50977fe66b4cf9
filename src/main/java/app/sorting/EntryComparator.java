package app.sorting;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries; mode picks the order. Mode 3 (SignUtils.signParams): by key, ascending,
 * so the signed parameters are joined in key order.
 */
public final class EntryComparator implements Comparator<Map.Entry<String, String>> {
    public final int mode;

    public EntryComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Map.Entry<String, String> first, Map.Entry<String, String> second) {
        switch (mode) {
            case 3:
            default:
                return first.getKey().compareTo(second.getKey());
        }
    }
}
