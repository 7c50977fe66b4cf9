package app.tasks5;

import app.media.ImageFetchResult;
import app.media.DetectedMedia;
import app.media.ProgressEvent;

public interface MediaDetectCallback {
    boolean isActive();
    void onStart();
    void onStreamFound(ProgressEvent progressEvent);
    void onMediaFound(ImageFetchResult imageFetchResult);
    void onFinish();
    void onScriptInjected(String script);
    void onPageLoaded(String url);
    void onError(String message);
    /**
     * Default no-op, so implementers may ignore detailed media info.
     */
    default void onMediaInfo(DetectedMedia detectedMedia) {}
}
