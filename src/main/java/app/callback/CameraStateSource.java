/*
 * Supplies a lifecycle and whether the source is currently attached.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface CameraStateSource {
    @NonNull
    androidx.lifecycle.Lifecycle getLifecycle();

    boolean isAttached();
}
