package comparators;

import java.util.Comparator;

import trafficdata.AppTrafficInfo;

/**
 * Orders apps by their Wi-Fi bytes, the most first. The number it is built with is the case it
 * stands for in the network traffic list's sorting (NetworkTrafficAdapter); the order does not
 * depend on it.
 */
public final class WifiUsageComparator implements Comparator<Object> {
    public final int type;

    public WifiUsageComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((AppTrafficInfo) second).wifiBytes, ((AppTrafficInfo) first).wifiBytes);
    }
}
