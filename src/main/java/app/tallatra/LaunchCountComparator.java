/*
 * Sorts AppVersionKey items by versionCode with the largest first; the arguments are swapped to
 * reverse Integer.compare.
 */
package app.tallatra;

import java.util.Comparator;

import signature.AppVersionKey;

public final class LaunchCountComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((AppVersionKey) obj2).versionCode, ((AppVersionKey) obj).versionCode);
    }
}
