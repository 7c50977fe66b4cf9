/*
 * Wraps a ConfigHolder, rejecting null, then calls initialize before validate on it during
 * construction.
 */
package wrapper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

import config.ConfigHolder;

public final class SessionWrapper {
    public final ConfigHolder delegate;

    @KeepForSdk
    public SessionWrapper(@NonNull ConfigHolder delegate) {
        // checkNotNull throws on null before either delegate call runs.
        this.delegate = Preconditions.checkNotNull(delegate);
        delegate.initialize();
        delegate.validate();
    }
}
