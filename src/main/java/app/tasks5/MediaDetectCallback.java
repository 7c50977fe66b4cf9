package app.tasks5;

import app.mediainfo.ImageListResult;
import app.mediainfo.MediaFetchResult;
import app.mediainfo.VideoEntry;

/**
 * Listener of WebMediaDetector: what the page scripts report about the page that is open (videos,
 * images, a media result, a login page and its success, errors) and the detecting dialog that
 * they show and dismiss.
 */
public interface MediaDetectCallback {
    /** Returns whether a detecting dialog was showing and is now dismissed. */
    boolean dismissLoading();
    void showLoading();
    void onVideoFetched(VideoEntry videoEntry);
    void onImageFetched(ImageListResult imageListResult);
    void onLoginSuccess();
    /** A login page of a platform ("Facebook", "Instagram") was detected. */
    void onLoginDetected(String platform);
    void startDetect(String url);
    void onError(String message);
    /**
     * Default no-op, so implementers may ignore detailed media info.
     */
    default void onMediaFetched(MediaFetchResult mediaFetchResult) {}
}
