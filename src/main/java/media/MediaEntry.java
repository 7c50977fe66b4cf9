/*
 * Immutable record of one media item: its id, content URI, title, artist, album, playable flag and
 * optional extras bundle, each stored by the constructor without checks.
 */
package media;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

public final class MediaEntry {
    public final long mediaId;

    public final String album;
    public final String artist;
    public final String title;

    /**
     * May be null when the item carries no extras.
     */
    @Nullable
    public final Bundle extras;

    public final boolean playable;
    public final Uri contentUri;

    public MediaEntry(long mediaId, Uri contentUri, String title, boolean playable, String artist, String album, @Nullable Bundle extras) {
        this.mediaId = mediaId;
        this.contentUri = contentUri;
        this.title = title;
        this.playable = playable;
        this.artist = artist;
        this.album = album;
        this.extras = extras;
    }
}
