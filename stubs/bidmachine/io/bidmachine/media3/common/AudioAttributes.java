// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// audio attributes of its embedded media player, which the program's holder
// app.dispatch4.CallbackDispatcher only passes on; nothing plays, so none is ever made.
package io.bidmachine.media3.common;

public final class AudioAttributes {
}
