/*
 * Holds a text view, a media URI and a time in milliseconds as a
 * ThumbnailLoader.ThumbnailCallback, with no behaviour of its own.
 */
package app.tvplayer.view;

import android.net.Uri;
import android.widget.TextView;

public final class ThumbnailTarget implements ThumbnailLoader.ThumbnailCallback {

    public final TextView view;
    public final Uri uri;
    public final long timeMs;

    public ThumbnailTarget(TextView view, Uri uri, long timeMs) {
        this.view = view;
        this.uri = uri;
        this.timeMs = timeMs;
    }


}
