/*
 * Runnable that, when run, has Glide load the thumbnail for a StringKey into an ImageView at low
 * priority, center-cropped and without a transition, showing the default video icon while loading
 * and on error. It holds the context and view until it runs.
 */
package app.media2;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import app.cache2.StringKey;
import one.browser.video.downloader.web.navigation.R;

public final class VideoThumbnailTask implements Runnable {
    public final ImageView imageView;
    public final Context context;
    public final StringKey source;

    public VideoThumbnailTask(@NonNull Context context, @NonNull StringKey source, @NonNull ImageView imageView) {
        this.context = context;
        this.source = source;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Glide.with(context).load(source).priority(Priority.LOW).centerCrop()
                .dontAnimate().placeholder(R.drawable.ic_default_video).error(R.drawable.ic_default_video)
                .into(imageView);
    }
}
