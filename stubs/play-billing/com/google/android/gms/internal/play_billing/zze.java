// Stand-in for Google Play Billing's internal helper zze (com.android.billingclient:billing), not
// served here: zzf reads a billing result from an intent (always BILLING_UNAVAILABLE, 3, since
// billing answers unpaid) and zzl logs a warning.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class zze {
    public static BillingResult zzf(Intent intent, String tag) {
        return BillingResult.newBuilder().setResponseCode(3).build();
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }
}
