package player;

import app.video.MediaCursor;

/**
 * One item of a playlist, with the source (the list of videos) that it was taken from.
 */
public final class PlaylistItem {
    public final MediaCursor source;

    public PlaylistItem(MediaCursor source) {
        this.source = source;
    }
}
