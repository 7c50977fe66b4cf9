/*
 * Represents one playlist media segment, holding its URL, duration, sequence number, tags and key
 * or byte-range data in public mutable fields.
 */
package app.hls;

import java.util.ArrayList;
import java.util.Map;

public final class HlsSegment {
    public float duration;
    public boolean discontinuous;
    public final ArrayList<Object> tags;
    public String byteRange;
    public String keyIv;
    public Map<String, String> attributes;
    public int retryLimit = 3;
    public final String url;
    public int sequence;

    public HlsSegment(String url) {
        this.url = url;
        this.sequence = 0;
        this.tags = new ArrayList<>();
    }

    /**
     * Segments are equal only when both URLs are the same non-null string, so a segment with a
     * null URL is not equal even to itself.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof HlsSegment) {
            HlsSegment seg = (HlsSegment)o;
            if (this.url != null && this.url.equals(seg.url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.url != null ? this.url.hashCode() : 0;
    }
}
