// Stand-in for ExoPlayer's media source with its media-period id (exoplayer-core), under the names
// that the program's holder app.dispatch4.DelayedActionTask gives them; it only passes the id on.
package app.media.source;

public class MediaSourceBase {
    public static class PeriodId {
    }
}
