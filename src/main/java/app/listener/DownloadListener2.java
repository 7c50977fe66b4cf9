package app.listener;

import androidx.annotation.Nullable;

/**
 * Every callback has an empty default, so implementers override only the events they handle and
 * ignore the rest.
 */
public interface DownloadListener2 {
    // The download engine's task events; every long value is a task id. onVideoPathAvailable,
    // onAudioPathAvailable and onAudioPartMarked record the parts of a task whose video and audio
    // download separately.

    default void onCancelling(long value) {
    }

    default void onAudioPartMarked(long value) {
    }

    default void onCancelled(long value) {
    }

    default void onInQueue(long value) {
    }

    default void onTempFileAvailable(long value, String message) {
    }

    default void onVideoPathAvailable(long value, String message) {
    }

    default void onAudioPathAvailable(long value, String message) {
    }

    default void onFilePathAvailable(long value, String message) {
    }

    /**
     * Unlike the other message callbacks, message here may be null, so implementations must check
     * it before use.
     */
    default void onMimeTypeAvailable(long value, @Nullable String message) {
    }

    default void onError(int count, long value) {
    }

    default void onPostProcessing(int count, long value) {
    }

    default void onTotalSizeAvailable(long start, long end) {
    }

    default void onProgressUpdate(long first, long second, long third, long fourth, long fifth) {
    }

    default void onPreProcessing(long value) {
    }

    default void onStartDownload(long value) {
    }

    default void onPausing(long value) {
    }

    default void onComplete(long value) {
    }

    default void onPaused(long value) {
    }

    /** A stored task of the engine, handed back to it as it stands. */
    default void update(app.model.DownloadTask task) {
    }
}
