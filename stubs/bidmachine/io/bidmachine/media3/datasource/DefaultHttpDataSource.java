// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.datasource;

import java.util.Map;

public class DefaultHttpDataSource {
    /** Header filters; with nothing to request, no header is kept. */
    public static class b_2 {
        public static boolean a(String header) {
            return false;
        }

        public static boolean b(Map.Entry entry) {
            return false;
        }
    }
}
