package app.videodownload;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.videodownload.listener.DownloadListener;
import task.VideoTaskItem;
import videodownload.store.VideoDownloadDatabaseHelper;
import videodownload.store.VideoDownloadStore;

/**
 * The older video downloader's state: its row store, its settings, the loaded items by url and the
 * listeners told when loading is done (the loading itself runs in DispatchRunnable2, case 6).
 */
public final class CallbackHolder {
    public final VideoDownloadStore storage = new VideoDownloadStore();
    public DownloadSettings settings;
    public final Map<String, VideoTaskItem> infoMap = new ConcurrentHashMap<>();
    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public CallbackHolder(Context context) {
        storage.helper = new VideoDownloadDatabaseHelper(context, "video_download_info.db", null, 4);
    }

    /** Hands a loaded item to callback, which files it under its url. */
    public void handleInfo(VideoTaskItem info, InfoCallback callback) {
        callback.onInfo(info);
    }

    /** The downloader's worker side; the holder that the load and delete tasks run for. */
    public static final class DownloadHolder {
        public final CallbackHolder outer;

        public DownloadHolder(CallbackHolder outer) {
            this.outer = outer;
        }
    }
}
