package app.player.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.ads.callbacks.NativeAdBinder;
import app.lifecycle2.MainThreadHandler;
import app.video.CastVideoPlayer;

import java.io.IOException;

/**
 * 根据文件或视频的路径Uri获取视频的时长，或更新当前播放位置
 */
public final class DurationLoadTask implements Runnable {
    public final int mode; // 0为读取视频时长，其他为更新播放位置
    /**
     * Field types depend on mode. Mode 0 expects Context, Uri and VideoTextTag, while any other
     * mode expects CastVideoPlayer, Long and NativeAdBinder. A mismatch throws ClassCastException in
     * run.
     */
    public final Object context, callback;
    public final Comparable uri;

    public DurationLoadTask(Object context, Comparable uri, Object callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.context;
                Uri uri = (Uri) this.uri;
                VideoTextTag videoTextTag = (VideoTextTag) this.callback;
                MediaMetadataRetriever mediaMetadataRetriever = null;
                try {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(context, uri);
                    // 这里，参数METADATA_KEY_DURATION代表可以得到视频的时长，还有其他的参数，如视频作者，日期等等のMetadataRetriever内的常量成员
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A null value means no duration is known. Nothing is posted and the text
                    // stays as it was.
                    if (extractMetadata != null) {
                        try {
                            long dur = Long.parseLong(extractMetadata);
                            // The TextView is updated through the main thread. The value is in
                            // milliseconds.
                            MainThreadHandler.post(new DurationTextUpdater(videoTextTag, dur));
                        } catch (NumberFormatException e) {
                            ThumbnailLoader.LOG.error("duration format error", e);
                        }
                    }
                } catch (Exception e) {
                    ThumbnailLoader.LOG.error("retrieve duration error", e);
                } finally {
                    // The retriever is null if its constructor threw, so release is skipped then.
                    if (mediaMetadataRetriever != null) {
                        // 关闭视频资源
                        try {
                            mediaMetadataRetriever.release();
                        } catch (IOException e) {
                            ThumbnailLoader.LOG.error("close retrieve error", e);
                        }
                    }
                }
                return;
            default:
                // The position is stored before the listener hears of it, and the listener is
                // always called with true on the current thread.
                CastVideoPlayer downloadLog = (CastVideoPlayer) this.context;
                Long position = (Long) this.uri;
                NativeAdBinder listener = (NativeAdBinder) this.callback;
                downloadLog.currentPosition = position;
                CastVideoPlayer.LOG.info("getCurrentPosition:" + position);
                listener.onResult(position, true);
                return;
        }
    }
}
