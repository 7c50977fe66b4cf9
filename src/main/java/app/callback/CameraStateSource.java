package app.callback;

import androidx.annotation.NonNull;

public interface CameraStateSource {
    @NonNull
    androidx.lifecycle.u_2 getLifecycle();

    boolean isAttached();
}
