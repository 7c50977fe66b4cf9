package app.file2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import app.lifecycle2.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Small string helpers: defaults for empty values, URL parts and encoding, hex digests, and
 * readable sizes and durations.
 */
public final class UrlUtils {
    public static final Logger2 logger = new Logger2("UrlUtils");

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    private UrlUtils() {
    }

    // ---- defaults ----

    /** The value, or the default where the value is null or empty. */
    public static String orDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return orDefault(value, defaultValue);
    }

    public static String getOrDefault(String value, String defaultValue) {
        return orDefault(value, defaultValue);
    }

    /** The text as a long; text that is no number gives 0. */
    public static long parseLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // ---- URLs ----

    /** The host of the URL, or null where it has none. */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    /** The URL's host in lower case, the key under which a site is remembered; null where it has none. */
    public static String normalizeUrl(String url) {
        String host = getHost(url);
        return TextUtils.isEmpty(host) ? null : host.toLowerCase(Locale.US);
    }

    /** The name a URL's file is cached under: the MD5 of the URL. */
    public static String getUrlFileKey(String url) {
        String text = url == null ? "" : url;
        try {
            return digest(text);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * The length range that a media duration falls in, for the download events: the duration is
     * given as seconds or as [h:]m:ss; null where it is empty or can't be read.
     */
    public static String durationInterval(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return null;
        }
        long seconds = 0;
        try {
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + (long) Double.parseDouble(part.trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        long minutes = seconds / 60;
        if (minutes < 1) {
            return "0-1min";
        } else if (minutes < 5) {
            return "1-5min";
        } else if (minutes < 10) {
            return "5-10min";
        } else if (minutes < 30) {
            return "10-30min";
        } else if (minutes < 60) {
            return "30-60min";
        }
        return "60min+";
    }

    public static String extractHost(String url) {
        return getHost(url);
    }

    /** scheme://host[:port] of the URL, or null where it has no host. */
    public static String getOrigin(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) {
            return null;
        }
        String scheme = uri.getScheme() == null ? "http" : uri.getScheme();
        String origin = scheme + "://" + uri.getHost();
        return uri.getPort() > 0 ? origin + ":" + uri.getPort() : origin;
    }

    /** The first web URL in the text, or null where it holds none. */
    public static String extractUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    /** The value URL-encoded as UTF-8; the default where the value is empty or can't be encoded. */
    public static String encode(String value, String defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(null, e);
            return defaultValue;
        }
    }

    public static String encodeUrl(String url) {
        return encode(url, "");
    }

    // ---- digests ----

    public static String sha1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return hash("SHA-1", text);
    }

    public static String sha256(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return hash("SHA-256", text);
    }

    public static String digest(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return hash("MD5", text);
    }

    private static String hash(String algorithm, String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return hex.toString();
    }

    // ---- sizes and durations ----

    /** The size in the largest unit that keeps it at 1 or more, with the given number of decimals. */
    public static String formatSize(int decimals, long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + " B";
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%." + Math.max(decimals, 0) + "f %s", value, SIZE_UNITS[unit]);
    }

    public static String formatSize(long bytes) {
        return formatSize(1, bytes);
    }

    public static String formatFileSize(int decimals, long bytes) {
        return formatSize(decimals, bytes);
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** A time left, in seconds, as a duration. */
    public static String formatRate(long seconds) {
        return formatDuration(seconds);
    }

    /** The length of the media file at the path, in seconds; 0 where it can't be read. */
    public static long parseDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return parseLong(millis) / 1000L;
        } catch (Exception e) {
            logger.error(null, e);
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
