package app.player.ui;

import android.net.Uri;
import android.widget.TextView;

/**
 * Identifies which row a background duration result belongs to.
 */
public final class VideoTextTag {
    public final TextView textView;
    public final Uri uri;
    public final long videoId;

    public VideoTextTag(TextView textView, Uri uri, long j) {
        this.textView = textView;
        this.uri = uri;
        this.videoId = j;
    }
}
