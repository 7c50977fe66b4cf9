/*
 * Holds a default index of 0 and, in the nested Fonts class, a shared medium-weight sans-serif
 * Typeface that is created when Fonts is first loaded. The static initializer also builds two
 * lists of site URLs, one for video and one for social sites, held only in local variables of that
 * block.
 */
package app.vault.files;

import android.graphics.Typeface;

import java.util.ArrayList;

public final class SiteUrls {
    public static final int defaultIndex;

    public static final class Fonts {
        public static final Typeface SANS_MEDIUM
                = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    static {
        defaultIndex = 0;

        ArrayList<String> videoSites = new ArrayList<>();
        videoSites.add("https://www.dailymotion.com/");
        videoSites.add("https://vimeo.com/watch");
        videoSites.add("https://www.google.com/");

        ArrayList<String> socialSites
                = new ArrayList<>();
        socialSites.add("https://m.facebook.com/");
        socialSites.add("https://www.instagram.com/");
        socialSites.add("https://twitter.com/");
        socialSites.add("https://www.tiktok.com/");
        socialSites.add("https://watch.plex.tv/movies-and-shows");
    }
}
