package app.callback;

import androidx.annotation.NonNull;

import app.camera.callbacks.ReferenceCountedImageReader;
import app.camera.impl.ImageReaderProxy;

/**
 * Holder of the program's own code, built as {@code new ImageAvailableTask(n, owner, listener)}:
 * it switches on n.
 * Case 1: an image is available on the reader that ReferenceCountedImageReader wraps; its listener is
 * told, with the wrapping proxy as the reader.
 */
public final class ImageAvailableTask implements ImageReaderProxy.OnImageAvailableListener {
    public final int kind;
    public final Object owner;
    public final ImageReaderProxy.OnImageAvailableListener listener;

    public ImageAvailableTask(int kind, Object owner, ImageReaderProxy.OnImageAvailableListener listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(@NonNull ImageReaderProxy imageReader) {
        switch (kind) {
            default:
                listener.onImageAvailable((ReferenceCountedImageReader) owner);
                return;
        }
    }
}
