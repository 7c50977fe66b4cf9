// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player: a FLAC stream's sample rate and sample count, which keep what
// they are given; nothing plays, so no stream is ever read.
package io.bidmachine.media3.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    /** The sample at timeUs, kept within the stream, as the player's own metadata gives it. */
    public long getSampleNumber(long timeUs) {
        long sampleNumber = timeUs * sampleRate / 1000000L;
        return Math.max(0L, Math.min(sampleNumber, totalSamples - 1));
    }
}
