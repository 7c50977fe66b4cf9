package hls;

import app.hls.HlsSegment;

import java.util.ArrayList;
import java.util.Map;

/**
 * A media playlist as M3u8Parser read it: the request headers that fetched it and its segments in
 * order, each with its duration. keyUri and iv are those of its AES-128 #EXT-X-KEY tag, null
 * where it has none.
 */
public final class M3u8Playlist {
    public Map<String, String> headers;
    public String keyUri;
    public String iv;
    public final ArrayList<HlsSegment> segments = new ArrayList<>();
}
