package app.model;

import android.net.Uri;
import android.os.Bundle;

/**
 * One playlist entry as the player shows it, read from a media cursor at one index (see
 * VideoUtils.createMediaItem): the cursor's long value (its getDurationAt), uri, name, whether it
 * is audio only, thumbnail url (the cursor's description), source url (its subtitle) and extras.
 */
public class VideoPlayInfo {
    public final long id;
    public final Uri uri;
    public final String name;
    public final boolean isAudio;
    public final String thumbnailUrl;
    public final String sourceUrl;
    public final Bundle extras;

    public VideoPlayInfo(long id, Uri uri, String name, boolean isAudio, String thumbnailUrl,
                         String sourceUrl, Bundle extras) {
        this.id = id;
        this.uri = uri;
        this.name = name;
        this.isAudio = isAudio;
        this.thumbnailUrl = thumbnailUrl;
        this.sourceUrl = sourceUrl;
        this.extras = extras;
    }
}
