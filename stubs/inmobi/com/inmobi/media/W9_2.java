// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves: the purchases steps that the program's holders app.dispatch4.PairTask
// and DispatchRunnable10 call. Nothing of the SDK is ever created, so it does nothing.
package com.inmobi.media;

public class W9_2 {
    public static void a(Object billingContext, ca_2 other) {
    }

    public static void a(Object billingContext, V9_2 value) {
    }
}
