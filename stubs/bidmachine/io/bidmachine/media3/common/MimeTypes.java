// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common;

public final class MimeTypes {
    /** True for text/* types and the subtitle formats carried as application/* types. */
    public static boolean isText(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.startsWith("text/")
                || mimeType.equals("application/cea-608")
                || mimeType.equals("application/cea-708")
                || mimeType.equals("application/x-mp4-cea-608")
                || mimeType.equals("application/x-subrip")
                || mimeType.equals("application/ttml+xml")
                || mimeType.equals("application/x-quicktime-tx3g")
                || mimeType.equals("application/x-mp4-vtt")
                || mimeType.equals("application/x-rawcc")
                || mimeType.equals("application/vobsub")
                || mimeType.equals("application/pgs")
                || mimeType.equals("application/dvbsubs")
                || mimeType.equals("application/x-media3-cues");
    }
}
