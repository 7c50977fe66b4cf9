// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves: its purchases-updated step, which the program's holder
// app.dispatch.BoundCallback calls. Nothing of the SDK is ever created, so it does nothing.
package com.inmobi.media;

public class ca_2 {
    public static void b(ca_2 self, Object billingContext, com.android.billingclient.api.BillingResult result, java.util.List list) {
    }
}
