package app.player.ui;

import android.net.Uri;
import android.widget.TextView;

import app.file2.UrlUtils;
import app.video.VideoUtils;

/**
 * Runs on the main thread with a duration in milliseconds.
 */
public final class DurationTextUpdater implements Runnable {
    public final long duration;
    public final VideoTextTag tag;

    public DurationTextUpdater(VideoTextTag videoTextTag, long duration) {
        this.tag = videoTextTag;
        this.duration = duration;
    }

    @Override
    public final void run() {
        VideoTextTag videoTextTag = this.tag;
        TextView textView = videoTextTag.textView;
        Uri uri = videoTextTag.uri;
        long videoId = videoTextTag.videoId;
        Object tag = textView.getTag();
        // only update if the view still shows the same item
        if (tag != null && tag.toString().equals("uri:" + uri + ",id:" + videoId)) {
            textView.setText(UrlUtils.formatDuration(VideoUtils.toSeconds(this.duration)));
        }
    }
}
