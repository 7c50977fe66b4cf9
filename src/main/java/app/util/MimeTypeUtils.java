/*
 * Classifies MIME type strings case-insensitively, returning false for null. Any type starting
 * with "video" or "image" matches its check. isVideo also accepts application/mp4,
 * binary/octet-stream and application/octet-stream, so generic binary types count as video.
 */
package app.util;

import app.lifecycle2.Logger2;

public final class MimeTypeUtils {
    public static final Logger2 LOG = new Logger2("MimeTypeUtils");

    public static boolean isGif(String mimeType) {
        return null != mimeType && mimeType.equalsIgnoreCase("image/gif");
    }

    public static boolean isVideo(String mimeType) {
        if(null == mimeType) {
            return false;
        }
        mimeType = mimeType.toLowerCase();
        return mimeType.startsWith("video")
                || mimeType.equals("application/mp4")
                || mimeType.equals("binary/octet-stream")
                || mimeType.equalsIgnoreCase("application/octet-stream");
    }

    public static boolean isImage(String mimeType) {
        return (null != mimeType) && mimeType.toLowerCase().startsWith("image");
    }
}
