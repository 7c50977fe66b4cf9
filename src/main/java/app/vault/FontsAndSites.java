/*
 * Holds a shared medium-weight sans-serif Typeface, created once when Fonts is first loaded, and a
 * default index fixed at 0.
 */
package app.vault;

import android.graphics.Typeface;

import java.util.ArrayList;

public final class FontsAndSites {
    public static final class Fonts {
        /**
         * Style 0 is Typeface.NORMAL, so the weight comes only from the family name.
         */
        public static final Typeface typeface = Typeface.create("sans-serif-medium", 0);
    }

    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        ArrayList sites = new ArrayList();
        ((ArrayList) sites).add("https://www.dailymotion.com/");
        ((ArrayList) sites).add("https://vimeo.com/watch");
        ((ArrayList) sites).add("https://www.google.com/");
        ArrayList autoSites = new ArrayList();
        ((ArrayList) autoSites).add("https://m.facebook.com/");
        ((ArrayList) autoSites).add("https://www.instagram.com/");
        ((ArrayList) autoSites).add("https://twitter.com/");
        ((ArrayList) autoSites).add("https://www.tiktok.com/");
        ((ArrayList) autoSites).add("https://watch.plex.tv/movies-and-shows");
    }
}
