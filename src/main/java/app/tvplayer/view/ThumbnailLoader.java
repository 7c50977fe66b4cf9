/*
 * Loads a thumbnail for a media item into an image view, trying sources in a fixed order: a plain
 * icon when no player config listener is set, an audio icon for audio, the remote thumbnail URL, a
 * remote-stream lookup when extras exist, and finally the media URI as a local file. Each branch
 * returns once it has set or started an image, so an earlier match wins.
 */
package app.tvplayer.view;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.ImageView;

import app.browser.util.ThumbnailHelper;
import app.cache2.StringKey;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import dispatch.DelegatingRunnable;
import app.model.VideoPlayInfo;
import app.config.ThVideoPlayerConfig;
import one.browser.video.downloader.web.navigation.R;

public final class ThumbnailLoader {

    public static final Logger2 LOG = new Logger2("ThVideoPlayerResourceLoader");

    public static void loadThumbnail(Context context, VideoPlayInfo media, final ImageView imageView) {
        // Without a config listener only the audio or file icon is shown and nothing is loaded.
        if (ThVideoPlayerConfig.instance.listener == null) {
            if (media.isAudio) {
                imageView.setImageResource(R.drawable.vector_thumb_audio);
            } else {
                imageView.setImageResource(R.drawable.list_file_rename_normal);
            }
            return;
        }
        final Logger2 log = ThumbnailHelper.logger;
        boolean audio = media.isAudio;
        if (audio) {
            log.debug("Media is audio, load audio thumbnail.");
            imageView.setImageResource(R.drawable.vector_thumb_audio);
            return;
        }
        String remoteUrl = media.thumbnailUrl;
        // TextUtils.isEmpty treats null and an empty string alike, so either moves on to the
        // extras check.
        if (!TextUtils.isEmpty(remoteUrl)) {
            log.debug("Media has thumbnail url, load thumbnail url.");
            Glide.with(context)
                    .load(remoteUrl)
                    .centerCrop()
                    .priority(Priority.LOW)
                    .dontAnimate()
                    .placeholder(R.drawable.vector_thumb_video)
                    .error(R.drawable.vector_thumb_video)
                    .into(imageView);
            return;
        }
        Uri uri = media.uri;
        final BaseBundle extras = media.extras;
        // Extras send the item down the remote path even without a URI, in which case only the
        // video placeholder is set.
        if (extras != null) {
            log.debug("Media has ExtraJsonStr, load remote thumbnail.");
            if (uri == null) {
                imageView.setImageResource(R.drawable.vector_thumb_video);
            } else {
                String uriStr = uri.toString();
                // A missing isM3u8 key reads as false and a missing refererListStr as null.
                boolean isM3u8 = extras.getBoolean("isM3u8");
                String refererListStr = extras.getString("refererListStr");
                StringKey stringKey = new StringKey(uriStr, media.sourceUrl, refererListStr, isM3u8);
                // The key bundles the stream URI, source URL, referer list and m3u8 flag, and the
                // load is posted to the main thread rather than run inline.
                MainThreadRunner.post(new DelegatingRunnable(context, stringKey, imageView, 16));
            }
            return;
        }
        log.debug("local file, load local thumbnail.");
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .priority(Priority.HIGH)
                .placeholder(R.drawable.vector_thumb_video)
                .error(R.drawable.vector_thumb_video)
                .into(imageView);
    }

    public interface ThumbnailCallback {
    }
}
