package app.callbacks;

import app.async2.ResultConsumer;

import androidx.annotation.NonNull;

/**
 * Callback interface that receives a {@link ResultConsumer}.
 */
public interface ResultCallback {

    /**
     * Called when a result is available.
     *
     * @param consumer the result consumer; must not be null
     */
    void onResult(@NonNull ResultConsumer consumer);
}
