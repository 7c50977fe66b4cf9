/*
 * Media helpers for extracting the last two labels of an http or https URL's host, and for reading
 * a video's duration with MediaMetadataRetriever.
 */
package app.browser.util;

import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoUtils {
    public static final Logger2 log = new Logger2("GvUtils");

    public static String extractRootDomain(@NonNull String url) {
        Matcher matcher = Pattern.compile("^https?://(?:[^./:?#]+\\.)?([^./:?#]+\\.[^./:?#]+)(?:[/:?#].*|$)").matcher(url);
        String hostname = matcher.matches() ? matcher.group(1) : null;
        if (hostname == null) {
            log.error("Unable to find host: " + url, null);
        }
        return hostname;
    }

    /**
     * 获取视频的时长
     *
     * @return 视频时长的毫秒值   获取视频时长失败返回-1
     */
    public static long getVideoDuration(String videoPath) {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // parseLong throws for a null or non-numeric duration. Like a bad path, that is
            // caught, and the method returns -1.
            return Long.parseLong(duration);
        } catch (Exception ex) {
            log.error("Failed to get video duration. Path: " + videoPath, null);
        } finally {
            // release runs on every path, and its own exceptions are swallowed so they cannot
            // replace the result.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                }
            }
        }
        return -1;
    }

}
