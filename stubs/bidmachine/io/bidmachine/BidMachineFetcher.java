// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Its bid fetcher, with only the static steps that the program's holders call. No ad is ever
// requested, so nothing is fetched.
package io.bidmachine;

public class BidMachineFetcher {
    public static Object b(AdRequest request) {
        return null;
    }

    public static Object a(AdRequest request) {
        return null;
    }
}
