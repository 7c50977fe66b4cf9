package hls;

import app.hls.HlsSegment;

import java.util.ArrayList;
import java.util.Map;

/**
 * A media playlist as M3u8Parser read it: the request headers that fetched it and its segments in
 * order, each with its duration.
 */
public final class M3u8Playlist {
    public Map<String, String> headers;
    public final ArrayList<HlsSegment> segments = new ArrayList<>();
}
