/*
 * Sorts AppVersionKey items by sdkVersion with the largest first, because obj2 is compared against
 * obj.
 */
package app.tallatra;

import java.util.Comparator;

import signature.AppVersionKey;

public final class BgLaunchComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((AppVersionKey) obj2).sdkVersion, ((AppVersionKey) obj).sdkVersion);
    }
}
