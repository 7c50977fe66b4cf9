// Stand-in for an outside SDK's listener registry (a media player's event-listener list, under the
// lost names that the program's holder app.tasks5.ActionRunnable2 gives it); the names do not tell
// which product it belongs to, and no registry serves it under them. Only an entry with its listener,
// which the holder tells of a playback event; nothing in the tree registers one, so nothing is told.
package app.playback;

public final class ListenerRegistry {
    public interface Listener {
        void onEvent(PlaybackEvent event);
    }

    public static final class ListenerEntry {
        public final Listener listener;

        public ListenerEntry(Listener listener) {
            this.listener = listener;
        }
    }
}
