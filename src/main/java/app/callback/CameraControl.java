/*
 * Declares asynchronous torch switching that returns a future, plus a checked exception for torch
 * control failures.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    final class TorchControlException extends Exception {
        public TorchControlException(String message) {
            super(message);
        }
    }
    @NonNull
    ListenableFuture<Void> enableTorch(boolean torch);
}
