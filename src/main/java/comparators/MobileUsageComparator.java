package comparators;

import java.util.Comparator;

import trafficdata.AppTrafficInfo;

/**
 * Orders apps by their mobile bytes, the most first. The number it is built with is the case it
 * stands for in the network traffic list's sorting (NetworkTrafficAdapter); the order does not
 * depend on it.
 */
public final class MobileUsageComparator implements Comparator<Object> {
    public final int type;

    public MobileUsageComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((AppTrafficInfo) second).mobileBytes, ((AppTrafficInfo) first).mobileBytes);
    }
}
