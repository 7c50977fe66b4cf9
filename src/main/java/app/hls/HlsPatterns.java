/*
 * Holds shared, precompiled regular expressions for reading HLS playlist tag lines; each pattern
 * returns the wanted value in capture group 1.
 */
package app.hls;

import java.util.regex.Pattern;

public final class HlsPatterns {
    public static final Pattern targetDuration = Pattern.compile("#EXT-X-TARGETDURATION:(\\d+)\\b");
    public static final Pattern extInf = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");
    public static final Pattern version = Pattern.compile("#EXT-X-VERSION:(\\d+)\\b");
    public static final Pattern mediaSequence = Pattern.compile("#EXT-X-MEDIA-SEQUENCE:(\\d+)\\b");

    /**
     * Requiring a comma or end of input after the name lets SAMPLE-AES-CENC match by backtracking
     * past the shorter SAMPLE-AES alternative.
     */
    public static final Pattern method = Pattern.compile("METHOD=(NONE|AES-128|SAMPLE-AES|SAMPLE-AES-CENC|SAMPLE-AES-CTR)\\s*(,|$)");
    public static final Pattern keyFormat = Pattern.compile("KEYFORMAT=\"(.+?)\"");
    public static final Pattern uri = Pattern.compile("URI=\"(.+?)\"");
    /**
     * Captures exactly 32 characters after an optional 0x prefix.
     */
    public static final Pattern iv = Pattern.compile("IV=(?:0x)?([^,.*]{32}).*");
    public static final Pattern byteRangeTag = Pattern.compile("BYTERANGE=\"(\\d+(?:@\\d+)?)\\b\"");
}
