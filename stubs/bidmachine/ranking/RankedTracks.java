// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A ranked track of its embedded media player's track selection, under the name that
// app.ui.support.DescendingComparator (case 8) gives it; nothing plays, so none exists.
package ranking;

public final class RankedTracks {

    public static final class RankedTrack {
        public int rank;
    }
}
