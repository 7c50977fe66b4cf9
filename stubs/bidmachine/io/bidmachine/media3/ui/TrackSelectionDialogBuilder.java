// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Its embedded player's track selection dialog builder, with only the button step that the
// program's holder calls; no dialog is ever built, so it does nothing.
package io.bidmachine.media3.ui;

import android.content.DialogInterface;

public class TrackSelectionDialogBuilder {
    public static void b(TrackSelectionDialogBuilder builder, TrackSelectionView view, DialogInterface dialog, int which) {
    }
}
