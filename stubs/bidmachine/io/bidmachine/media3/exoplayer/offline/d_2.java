// Stand-in for BidMachine's embedded player (io.bidmachine.media3), which no reachable registry
// serves: the shrinker's shared helper under its shortened name, which the program's code calls
// to start a string map with one pair, and (b) to join four strings.
package io.bidmachine.media3.exoplayer.offline;

import java.util.HashMap;

public final class d_2 {
    public static <V> HashMap<String, V> d(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static String b(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
