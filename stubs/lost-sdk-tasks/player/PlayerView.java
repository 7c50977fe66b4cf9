// Stand-in for an outside SDK's media player view, under the lost name that the program's holder
// app.dispatch.RunnableDispatcher (kind 26) gives it; the names do not tell which product it belongs
// to. Only the two steps the holder calls; no player of it is ever made.
package player;

import media.MediaItem;

public interface PlayerView {
    void hideLoading();

    void showMedia(MediaItem item);
}
