// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.mediacodec;

public final class MediaCodecUtil {
    public interface ScoreProvider<T> {
        int getScore(T t);
    }

    /** The score of a decoder; no decoder is known, so every one scores the same (0). */
    public static int a(MediaCodecInfo info) {
        return 0;
    }

    public static int b(io.bidmachine.media3.common.Format format, MediaCodecInfo info) {
        return 0;
    }

    /** The alternative codec MIME type of a format; no format has one here. */
    public static String getAlternativeCodecMimeType(io.bidmachine.media3.common.Format format) {
        return null;
    }
}
