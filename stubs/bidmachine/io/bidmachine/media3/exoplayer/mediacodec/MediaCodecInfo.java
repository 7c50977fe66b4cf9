// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.mediacodec;

public final class MediaCodecInfo {
    public final String name;
    /** The MIME type the decoder handles; no decoder is known, so it stays unset. */
    public String mimeType;

    public MediaCodecInfo(String name) {
        this.name = name;
    }

    /** No decoder is known on this stand-in, so no format is supported. */
    public boolean isFormatFunctionallySupported(io.bidmachine.media3.common.Format format) {
        return false;
    }
}
