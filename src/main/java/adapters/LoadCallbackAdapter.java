package adapters;

import androidx.annotation.Nullable;

import app.cast.core.ResultCallback;
import app.video.LoadResultCallback;

/**
 * The result of starting playback on a cast device (CastController.onLoadUrlResult), handed on to
 * the caller's load callback; none may be given.
 */
public final class LoadCallbackAdapter implements ResultCallback<Boolean> {
    @Nullable
    public final LoadResultCallback callback;

    public LoadCallbackAdapter(@Nullable LoadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Boolean result) {
        if (callback != null) {
            callback.onLoadResult(result);
        }
    }
}
