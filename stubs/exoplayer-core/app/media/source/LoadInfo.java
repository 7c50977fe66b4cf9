// Stand-in for ExoPlayer's media load data (exoplayer-core), under the name that the program's
// holder app.dispatch4.DelayedActionTask gives it; it only passes it on.
package app.media.source;

public class LoadInfo {
}
