/*
 * Holds process-wide browser settings: a user agent string that callers can override, and one
 * shared medium sans-serif typeface.
 */
package browserconfig;

import android.graphics.Typeface;

public final class UserAgent {
    public static boolean useDefaultAgent = true;

    public static String userAgentOverride;

    /**
     * Whenever the override is non-null it wins; useDefaultAgent is not read here.
     */
    public static String getUserAgent() {
        if (userAgentOverride != null) {
            return userAgentOverride;
        }

        // Fallback: fixed mobile Chrome user agent
        return "Mozilla/5.0 (Linux; Android 11; SM-G998W) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.198 Mobile Safari/537.36";
    }

    public static final class Fonts {

        /**
         * Built once, when Fonts is first loaded, and shared by every caller.
         */
        public static final Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
