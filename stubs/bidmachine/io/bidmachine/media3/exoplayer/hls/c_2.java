// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded player's HLS source under a shortened name, which the program's holder
// app.dispatch4.DispatchRunnable8 casts to; no member, nothing plays.
package io.bidmachine.media3.exoplayer.hls;

public class c_2 {
}
