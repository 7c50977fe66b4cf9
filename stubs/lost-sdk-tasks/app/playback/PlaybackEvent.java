// Stand-in for an outside SDK's playback event (under the lost name that the program's holder
// app.tasks5.ActionRunnable2 gives it; the product is not told by the names): memberless, since the
// holder only hands it on.
package app.playback;

public class PlaybackEvent {
}
