// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A playback error of the embedded media player, keeping its error code; nothing plays.
package io.bidmachine.media3.common;

public class PlaybackException extends Exception {
    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
