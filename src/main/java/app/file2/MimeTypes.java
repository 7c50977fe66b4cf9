package app.file2;

import app.lifecycle2.Logger2;

/**
 * Type checks are case-insensitive, and a null type always gives false.
 */
public final class MimeTypes {
    public static final Logger2 logger = new Logger2("MimeTypeUtils");
    public static final Logger2 LOG = logger;

    /** The part of the name after its last dot, lower case; "" when there is none. */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** The type that Android knows for the path's extension; null for a folder or an unknown one. */
    public static String getMimeType(String path, boolean isDirectory) {
        if (isDirectory) {
            return null;
        }
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path));
    }

    public static boolean isAudio(String type) {
        if (type != null && type.toLowerCase().startsWith("audio")) {
            return true;
        }
        return false;
    }

    public static boolean isGif(String type) {
        return type != null && type.equalsIgnoreCase("image/gif");
    }

    public static boolean isImage(String type) {
        if (type != null && type.toLowerCase().startsWith("image")) {
            return true;
        }
        return false;
    }

    public static boolean isVideo(String type) {
        if (type == null) {
            return false;
        }

        String lowerType = type.toLowerCase();
        return lowerType.startsWith("video")
                || lowerType.equals("application/mp4")
                || lowerType.equals("binary/octet-stream")
                || type.equalsIgnoreCase("application/octet-stream");
    }
}
