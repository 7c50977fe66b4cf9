/* Stand-in for Google Play services base (com.google.android.gms:play-services-base and -basement), which no reachable registry serves. */
package com.google.android.gms.common.util;

import android.os.Build;

/** Android version checks; only the one the code calls. */
public final class PlatformVersion {
    private PlatformVersion() {
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
