// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An SDK internal under a shortened name, with only the static steps that the program's tasks
// call. The SDK is never started, so each step does nothing.
package io.bidmachine;

public class n0_2 {
    public static class b_2 {
        public static void a() {
        }

        public static void b() {
        }
    }
}
