// Stand-in for an outside SDK's media item, under the lost name that the program's holder
// app.dispatch.RunnableDispatcher (kind 26) gives it; the names do not tell which product it belongs
// to. Memberless: the holder only hands it on, and none is ever made.
package media;

public class MediaItem {
}
