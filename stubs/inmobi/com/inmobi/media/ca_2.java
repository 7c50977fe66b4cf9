// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves: its purchases-updated step, which the program's holder
// app.dispatch.BoundCallback calls, and the step that app.dispatch4.PairTask calls. Nothing of
// the SDK is ever created, so it does nothing.
package com.inmobi.media;

public class ca_2 {
    public static void b(ca_2 self, Object billingContext, com.android.billingclient.api.BillingResult result, java.util.List list) {
    }

    public static void b(Object billingContext, ca_2 other) {
    }

    // The purchases-updated step that app.dispatch4.CallbackDispatcher calls.
    public static void a(ca_2 self, Object billingContext, com.android.billingclient.api.BillingResult result, java.util.List list) {
    }

    // The step that app.dispatch4.SwitchRunnable2 calls.
    public static void a(Object billingContext, ca_2 other) {
    }

    // The purchases-updated step that app.dispatch4.DispatchAdapter calls.
    public static void a(com.android.billingclient.api.BillingResult result, java.util.List list) {
    }

    // The purchases-updated step that app.dispatch4.ValueDispatcher calls.
    public static void b(com.android.billingclient.api.BillingResult result, java.util.List list) {
    }
}
