package util;

import android.text.TextUtils;

import app.lifecycle2.Logger2;

import java.util.regex.Pattern;

/**
 * Makes a file name from a title, such as a detected video's default name.
 */
public final class FileNameUtils {
    public static final Logger2 logger = new Logger2("FileNameUtils");
    static final Pattern ILLEGAL_CHARS = Pattern.compile("[\\\\/:*?\"<>|\\p{Cntrl}]");

    /** The text without the characters that a file name can't hold, trimmed; null or empty stays as it is. */
    public static String toFileName(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return ILLEGAL_CHARS.matcher(text).replaceAll("").trim();
    }
}
