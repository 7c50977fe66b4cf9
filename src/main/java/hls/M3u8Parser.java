package hls;

import app.hls.HlsPatterns;
import app.hls.HlsSegment;

import video.download.VideoDownloadManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads an HLS playlist from its url: a master playlist is followed to its variant of highest
 * bandwidth (as VideoDownloadManager does when it downloads one), and the media playlist's
 * segments are listed with their #EXTINF durations and its AES-128 key's uri and iv. download and
 * decrypt fetch a segment or key and open an AES-128 segment.
 */
public final class M3u8Parser {

    /** The IV attribute of #EXT-X-KEY: a hexadecimal number of up to 128 bits. */
    static final Pattern KEY_IV = Pattern.compile("IV=0[xX]([0-9a-fA-F]{1,32})");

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
            } else if (line.startsWith("#EXT-X-KEY")) {
                Matcher method = HlsPatterns.method.matcher(line);
                Matcher uri = HlsPatterns.uri.matcher(line);
                if (method.find() && "AES-128".equals(method.group(1)) && uri.find()) {
                    playlist.keyUri = new URL(new URL(url), uri.group(1)).toString();
                    Matcher iv = KEY_IV.matcher(line);
                    playlist.iv = iv.find() ? iv.group(1) : null;
                } else {
                    playlist.keyUri = null;
                    playlist.iv = null;
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                HlsSegment segment = new HlsSegment(new URL(new URL(url), line).toString());
                segment.duration = duration;
                segment.sequence = playlist.segments.size();
                playlist.segments.add(segment);
            }
        }
        return playlist;
    }

    /**
     * The body at url, fetched with the headers. The callers pass 97 as flags; none shows what it
     * means, so it is not read.
     */
    public static byte[] download(String url, Map<String, String> headers, int flags) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream input = connection.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            } finally {
                input.close();
            }
            return output.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * data decrypted with AES-128 in CBC mode (PKCS7 padding, as HLS has it) with key and the
     * playlist's hexadecimal iv; null where data, key or iv is missing or the decryption fails.
     */
    public static byte[] decrypt(byte[] data, String iv, byte[] key) {
        if (data == null || iv == null || key == null) {
            return null;
        }
        try {
            byte[] ivBytes = new byte[16];
            String hex = iv.startsWith("0x") || iv.startsWith("0X") ? iv.substring(2) : iv;
            // The iv is a number: shorter hex fills the 16 bytes from the right.
            for (int i = hex.length(), b = 15; i > 0 && b >= 0; i -= 2, b--) {
                ivBytes[b] = (byte) Integer.parseInt(hex.substring(Math.max(0, i - 2), i), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBytes));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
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
