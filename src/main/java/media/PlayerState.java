/*
 * Mutable player state; the constructor starts it with index -1 and enabled true, and leaves both
 * extras bundles null.
 */
package media;

import android.os.Bundle;

import androidx.annotation.Nullable;

public final class PlayerState {
    public int index;
    public boolean enabled;

    @Nullable public Bundle extras;
    @Nullable public Bundle sessionExtras;

    public PlayerState() {
        this.index = -1;
        this.enabled = true;
    }
}
