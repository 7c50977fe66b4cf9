package app.mediainfo;

/**
 * One m3u8 rule of the detect config: a media url that matches m3u8UrlRegexp on a page whose url
 * matches referrerUrlRegexp is taken as an m3u8 playlist.
 */
public final class UrlPattern {
    public String referrerUrlRegexp;
    public String m3u8UrlRegexp;
}
