// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common;

public final class Format {
    public final String containerMimeType;
    /** The sample MIME type; no format is ever read, so it stays unset. */
    public String sampleMimeType;
    /** The video size; unknown (-1) for a format never read. */
    public int width = -1;
    public int height = -1;

    /** width times height, or -1 when either is unknown. */
    public int getPixelCount() {
        return width == -1 || height == -1 ? -1 : width * height;
    }

    public Format(String containerMimeType) {
        this.containerMimeType = containerMimeType;
    }

    // Rebuilds a format from its Bundle (for app.dispatch4.ValueDispatcher): only the container
    // MIME type, under key "0", is kept.
    public static Format fromBundle(android.os.Bundle bundle) {
        return new Format(bundle.getString(Integer.toString(0, Character.MAX_RADIX)));
    }
}
