// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player under a shortened name, with only the static step that the
// program's holder app.dispatch4.ActionRunnable calls; nothing plays, so it does nothing.
package io.bidmachine.media3.exoplayer.source;

public class i_2 {
    public static void b(i_2 self) {
    }
}
