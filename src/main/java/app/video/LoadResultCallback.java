package app.video;

/**
 * Told whether the cast device accepted the video URL to load.
 */
public interface LoadResultCallback {
    void onLoadResult(Boolean success);
}
