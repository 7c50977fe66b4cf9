// Stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads, its logger),
// which no reachable registry serves. Nothing is logged.
package com.google.android.gms.internal.ads;

public class zzdx {
    public static void zzf(String tag, String message) {
    }
}
