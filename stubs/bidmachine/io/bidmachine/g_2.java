// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-request internal under a shortened name, with only the static steps that the program's
// holders call. No ad is ever requested, so every step yields null.
package io.bidmachine;

public class g_2 {
    public static Object a(d_2 request) {
        return null;
    }

    public static Object b(d_2 request) {
        return null;
    }
}
