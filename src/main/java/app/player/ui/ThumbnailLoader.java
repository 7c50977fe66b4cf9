package app.player.ui;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.ImageView;

import app.cache2.StringKey;
import app.config.ThVideoPlayerConfig;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.media2.ThumbnailHelper;
import app.media2.VideoThumbnailTask;
import app.model.VideoPlayInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import one.browser.video.downloader.web.navigation.R;

public final class ThumbnailLoader {
    public static final Logger2 LOG = new Logger2("ThVideoPlayerResourceLoader");

    /**
     * Without a configured listener only default drawables are used. Audio always gets the audio
     * icon.
     */
    public static void loadThumbnail(Context context, VideoPlayInfo videoPlayInfo, ImageView imageView) {
        boolean isAudio = videoPlayInfo.isAudio;
        if (ThVideoPlayerConfig.instance.listener != null) {
            Logger2 logger = ThumbnailHelper.LOG;
            Uri uri = videoPlayInfo.uri;
            BaseBundle extras = videoPlayInfo.extras;
            String thumbnailUrl = videoPlayInfo.thumbnailUrl;
            // Sources are tried in a fixed order: audio icon, thumbnail URL, remote extras, then
            // the local uri.
            if (isAudio) {
                logger.info("Media is audio, load audio thumbnail.");
                imageView.setImageResource(R.drawable.ic_default_audio);
                return;
            }
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                logger.info("Media has thumbnail url, load thumbnail url.");
                // URL thumbnails load at LOW priority, while local files use HIGH.
                Glide.with(context)
                        .load(thumbnailUrl).centerCrop().priority(Priority.LOW).dontAnimate().placeholder(R.drawable.ic_default_video)
                        .error(R.drawable.ic_default_video).into(imageView);
                return;
            }
            if (extras != null) {
                logger.info("Media has ExtraJsonStr, load remote thumbnail.");
                // Remote media without a uri cannot be keyed, so the default video icon is shown.
                if (uri == null) {
                    imageView.setImageResource(R.drawable.ic_default_video);
                    return;
                }
                String url = uri.toString();
                // Missing keys read as false and null.
                boolean isM3u8 = extras.getBoolean("isM3u8");
                String refererListStr = extras.getString("refererListStr");
                StringKey key = new StringKey(url, videoPlayInfo.sourceUrl, refererListStr, isM3u8);
                // The remote thumbnail task is posted to the main thread rather than run inline.
                MainThreadHandler.post(new VideoThumbnailTask(context, key, imageView));
                return;
            }
            logger.info("local file, load local thumbnail.");
            Glide.with(context)
                    .load(uri).centerCrop().priority(Priority.HIGH).placeholder(R.drawable.ic_default_video)
                    .error(R.drawable.ic_default_video).into(imageView);
        } else if (isAudio) {
            imageView.setImageResource(R.drawable.ic_default_audio);
        } else {
            imageView.setImageResource(R.drawable.ic_vector_video_thumbnail_default);
        }
    }
}
