// Stand-in for ExoPlayer's media-source event listener (exoplayer-core, one step of
// MediaSourceEventListener that the package-private MediaSourceList.ForwardingEventListener hands
// on), under the names that the program's holder app.dispatch4.DelayedActionTask gives it. The
// program never makes a media-source list, so no event is handed on.
package app.media.source;

public interface MediaEventListener {
    void onMediaEvent(int windowIndex, MediaSourceBase.PeriodId periodId, LoadInfo loadInfo);
}
