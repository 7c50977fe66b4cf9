// Stand-in for a Google Tag Manager internal (com.google.android.gms.internal.gtm), which no reachable
// registry serves: the hash step that a holder calls, which gives the value as it is.
package com.google.android.gms.internal.gtm;

public final class zzqj {
    public static int zzbd(int value) {
        return value;
    }
}
