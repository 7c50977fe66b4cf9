// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Its embedded player's track selection view, memberless: nothing of it is ever shown.
package io.bidmachine.media3.ui;

public class TrackSelectionView {
}
