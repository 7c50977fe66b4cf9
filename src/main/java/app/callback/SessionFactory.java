package app.callback;

import androidx.annotation.NonNull;

import app.camera.impl.ImageReaderProxy;

/**
 * Factory for {@link ImageReaderProxy} instances.
 */
public interface SessionFactory {

    /**
     * Creates a new {@link ImageReaderProxy}.
     */
    @NonNull
    ImageReaderProxy newInstance();
}
