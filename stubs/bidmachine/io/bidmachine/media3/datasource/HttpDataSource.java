// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.datasource;

public interface HttpDataSource {
    /** A content type filter; with nothing to request, no content type passes. */
    static boolean a(String contentType) {
        return false;
    }
}
