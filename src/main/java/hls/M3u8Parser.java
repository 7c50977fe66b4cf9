package hls;

import app.hls.HlsPatterns;
import app.hls.HlsSegment;

import video.download.VideoDownloadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Reads an HLS playlist from its url: a master playlist is followed to its variant of highest
 * bandwidth (as VideoDownloadManager does when it downloads one), and the media playlist's
 * segments are listed with their #EXTINF durations.
 */
public final class M3u8Parser {

    /**
     * The playlist at url. The headers are sent with each request; where the server refuses them,
     * each referrer is tried in turn as the referer, and the headers that worked are the
     * playlist's headers. A failed read is tried again up to retries more times; depth counts the
     * master playlists already followed, and no more than one is followed.
     */
    public static M3u8Playlist parse(String url, Map<String, String> headers, List<String> referrers, int retries, int depth)
            throws IOException {
        HashMap<String, String> requestHeaders = headers == null ? new HashMap<>() : new HashMap<>(headers);
        List<String> lines;
        try {
            lines = readLines(url, requestHeaders);
        } catch (IOException e) {
            lines = null;
            if (referrers != null) {
                for (String referrer : referrers) {
                    requestHeaders.put("referer", referrer);
                    requestHeaders.put("referrer", referrer);
                    try {
                        lines = readLines(url, requestHeaders);
                        break;
                    } catch (IOException ignored) {
                    }
                }
            }
            if (lines == null) {
                if (retries > 0) {
                    return parse(url, headers, referrers, retries - 1, depth);
                }
                throw e;
            }
        }
        String variant = null;
        long bestBandwidth = -1;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.startsWith("#EXT-X-STREAM-INF") && i + 1 < lines.size()) {
                Matcher matcher = VideoDownloadManager.BANDWIDTH.matcher(line);
                long bandwidth = matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
                if (bandwidth > bestBandwidth) {
                    bestBandwidth = bandwidth;
                    variant = lines.get(i + 1);
                }
            }
        }
        if (variant != null && depth < 1) {
            return parse(new URL(new URL(url), variant).toString(), requestHeaders, null, retries, depth + 1);
        }
        M3u8Playlist playlist = new M3u8Playlist();
        playlist.headers = requestHeaders;
        float duration = 0;
        for (String line : lines) {
            Matcher matcher = HlsPatterns.extInf.matcher(line);
            if (matcher.find()) {
                duration = Float.parseFloat(matcher.group(1));
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                HlsSegment segment = new HlsSegment(new URL(new URL(url), line).toString());
                segment.duration = duration;
                segment.sequence = playlist.segments.size();
                playlist.segments.add(segment);
            }
        }
        return playlist;
    }

    static List<String> readLines(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            ArrayList<String> lines = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line.trim());
                }
            } finally {
                reader.close();
            }
            return lines;
        } finally {
            connection.disconnect();
        }
    }
}
