/*
 * Orders Map.Entry objects by their String keys in natural, case-sensitive order; a non-entry or
 * non-String key throws ClassCastException.
 */
package weather;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((String) ((Map.Entry) o1).getKey()).compareTo((String) ((Map.Entry) o2).getKey());
    }
}
