package site;

/**
 * The kind of site that a page belongs to, by its url, as the video detector uses it (kind 5 drops
 * videos smaller than 300 KB). Which sites have which kind is written nowhere in the tree, so no
 * url has a kind yet: every url gives 0.
 */
public final class SiteTypeResolver {
    public static int getSiteType(String url) {
        return 0;
    }
}
