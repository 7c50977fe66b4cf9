package app.callback;

import androidx.annotation.NonNull;

import app.concurrent.ResultFuture;

public interface CameraControl {
    /**
     * Signals a failed torch request and carries only a message.
     */
    final class TorchControlException extends Exception {
        public TorchControlException(String message) {
            super(message);
        }
    }
    @NonNull
    ResultFuture<Void> enableTorch(boolean torch);
}
