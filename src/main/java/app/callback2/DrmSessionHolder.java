/*
 * Keeps a nullable session and its reference side by side; clear drops both together, so neither
 * is left set without the other.
 */
package app.callback2;

import androidx.annotation.Nullable;

public final class DrmSessionHolder {
    @Nullable
    public com.google.android.exoplayer2.drm.d_2 drmSession;
    @Nullable
    public SessionReference sessionReference;

    public final void clear() {
        this.drmSession = null;
        this.sessionReference = null;
    }
}
