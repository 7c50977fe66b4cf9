// Stand-in for the BidMachine ads SDK (io.bidmachine) and its embedded player, which no reachable
// registry serves. Only what the program's holders name and call; nothing of the SDK is ever
// created, so its steps do nothing and give null.
package io.bidmachine;

public class d0_2 {
    public static Object b(String value) {
        return null;
    }

    public static Object d(String value) {
        return null;
    }

    public static Object e(NetworkConfig config) {
        return null;
    }
}
