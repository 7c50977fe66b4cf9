/*
 * Holds a fixed array of three application package names as a public static field. A static
 * initializer runs once, when the class is first initialized, and fills two lists of web addresses
 * that exist only inside that block.
 */
package apps;

/**
 * List of SHORT VIDEO applications
 *
 */
public final class ShortVideoApps {

    /**
     * Package name for each app
     */
    public final static String[] packageNames =
            {
                    "com.zhiliaoapp.musically",
                    "com.ss.android.ugc.aweme.mobile",
                    "com.ss.android.ugc.trill"
            };

    static {
        java.util.List<String> websites = new java.util.ArrayList<>();

        websites.add("https://www.dailymotion.com/");

        websites.add("https://vimeo.com/watch");

        websites.add("https://www.google.com/");


        java.util.List<String> socialMedia = new java.util.ArrayList<>();

        socialMedia.add("https://m.facebook.com/");

        socialMedia.add("https://www.instagram.com/");

        socialMedia.add("https://twitter.com/");

        socialMedia.add("https://www.tiktok.com/");

        socialMedia.add("https://watch.plex.tv/movies-and-shows");
    }
}
