// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The score of a candidate track of its embedded media player's track selection, under the name
// that app.ui.support.DescendingComparator (its last case) gives it, and a candidate track, under
// the name that app.ui.support.SelectionComparator (its last case) gives it; nothing plays, so
// every two scores, and every two candidates, rank equal.
package tracks;

public final class TrackRanker {

    public static final class Score implements Comparable<Score> {
        @Override
        public int compareTo(Score other) {
            return 0;
        }
    }

    public static final class Candidate implements Comparable<Candidate> {
        @Override
        public int compareTo(Candidate other) {
            return 0;
        }
    }
}
