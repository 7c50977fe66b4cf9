// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A playback error of the embedded player, of the unexpected kind that the merged holders build.
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.PlaybackException;

public final class ExoPlaybackException extends PlaybackException {
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause, int errorCode) {
        super("Unexpected runtime error", cause, errorCode);
        this.type = type;
    }

    public static ExoPlaybackException createForUnexpected(RuntimeException cause, int errorCode) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause, errorCode);
    }
}
