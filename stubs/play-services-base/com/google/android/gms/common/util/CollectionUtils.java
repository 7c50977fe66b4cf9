/* Stand-in for Google Play services base (com.google.android.gms:play-services-base and -basement), which no reachable registry serves. */
package com.google.android.gms.common.util;

import java.util.Collection;

/** Collection helpers; only isEmpty, which the code calls. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** True for a null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
