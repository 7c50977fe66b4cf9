package app.listener;

import androidx.annotation.Nullable;

/**
 * Every callback has an empty default, so implementers override only the events they handle and
 * ignore the rest.
 */
public interface DownloadListener2 {

    default void onStart(long value) {
    }

    default void onPause(long value) {
    }

    default void onResume(long value) {
    }

    default void onSkip(long value) {
    }

    default void onMessage(long value, String message) {
    }

    default void onError(long value, String message) {
    }

    default void onWarning(long value, String message) {
    }

    default void onNote(long value, String message) {
    }

    /**
     * Unlike the other message callbacks, message here may be null, so implementations must check
     * it before use.
     */
    default void onDetail(long value, @Nullable String message) {
    }

    default void onProgress(int count, long value) {
    }

    default void onCount(int count, long value) {
    }

    default void onRange(long start, long end) {
    }

    default void onSummary(long first, long second, long third, long fourth, long fifth) {
    }

    default void onRetry(long value) {
    }

    default void onAbort(long value) {
    }

    default void onStop(long value) {
    }

    default void onComplete(long value) {
    }

    default void onFinish(long value) {
    }
}
