// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-side type, with only what the program's holders use; no ad is ever requested or shown.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class BidMachineAd$d {
    public static void b(BidMachineAd$d self, BMError error) {
    }

    public static void c(BidMachineAd$d self, d_2 request) {
    }

    public static void d(BidMachineAd$d self, io.bidmachine.utils.BMError error) {
    }

    public static void a(BidMachineAd$d self) {
    }
}
