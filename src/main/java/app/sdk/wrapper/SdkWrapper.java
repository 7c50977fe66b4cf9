/*
 * Holds an SdkDelegate, rejects null with Preconditions.checkNotNull, and runs the delegate's load
 * and then initialize inside the constructor.
 */
package app.sdk.wrapper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

import app.sdk.SdkDelegate;

public final class SdkWrapper {
    public final SdkDelegate delegate;

    @KeepForSdk
    public SdkWrapper(@NonNull SdkDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);

        // load always runs before initialize; if either throws, no wrapper is created.
        delegate.load();
        delegate.initialize();
    }
}
