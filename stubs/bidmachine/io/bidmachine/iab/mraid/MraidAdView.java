// Stand-in for the BidMachine ads SDK (io.bidmachine) and its embedded player, which no reachable
// registry serves. Only what the program's holders name and call; nothing of the SDK is ever
// created, so its steps do nothing and give null.
package io.bidmachine.iab.mraid;

public class MraidAdView {
    public static class e_2 { public static void a(e_2 self, String value) { } }

    public static void e(MraidAdView view, String value) {
    }
}
