// Stand-in for the BidMachine ads SDK (io.bidmachine) and its embedded player, which no reachable
// registry serves. Only what the program's holders name and call; nothing of the SDK is ever
// created, so its steps do nothing and give null.
package io.bidmachine;

public class C_2 {
    public static class b_2 {
        public static Object a(BidToken token) {
            return null;
        }
    }

    public static Object b(String value) {
        return null;
    }
}
