/*
 * Extracts a short host from http(s) URLs and reads a media file's duration, logging each failure
 * and returning null or -1.
 */
package app.media2;

import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoUtils {
    public static final Logger2 logger = new Logger2("GvUtils");

    @Nullable
    public static String getHostFromUrl(@NonNull String url) {
        Matcher matcher = Pattern.compile("^https?://(?:[^./:?#]+\\.)?([^./:?#]+\\.[^./:?#]+)(?:[/:?#].*|$)")
                .matcher(url);
        String host = matcher.matches() ? matcher.group(1) : null;
        if (host == null) {
            String format = "Unable to find host: " + url;
            logger.error(format, null);
            return null;
        }
        return host;
    }

    /**
     * Returns the duration in milliseconds from metadata, or -1 on any failure, including missing
     * duration metadata, which makes parseLong fail. The retriever is released in finally, with
     * release errors ignored.
     */
    public static long getVideoDuration(String url) {
        MediaMetadataRetriever mediaMetada = null;
        try {
            mediaMetada = new MediaMetadataRetriever();
            mediaMetada.setDataSource(url);
            return Long.parseLong(mediaMetada.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            String format = "Failed to get video duration. Path: " + url;
            logger.error(format, null);
            return -1;
        } finally {
            if (mediaMetada != null) {
                try {
                    mediaMetada.release();
                } catch (Exception e) {
                }
            }
        }
    }
}
