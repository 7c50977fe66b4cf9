/*
 * Returns customUserAgent when it is set and a fixed mobile browser user-agent string otherwise,
 * and keeps a shared medium sans-serif typeface.
 */
package app.common;

import android.graphics.Typeface;

public final class UserAgent {

    public static String customUserAgent;
    public static boolean userAgentEnabled = true;

    /**
     * The typeface is created on first use of this holder.
     */
    public static final class MediumTypefaceHolder {
        public static final Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static String getUserAgent() {
        return customUserAgent == null ? "Mozilla/5.0 (Linux; Android 11; SM-G998W) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.198 Mobile Safari/537.36" : customUserAgent;
    }
}
