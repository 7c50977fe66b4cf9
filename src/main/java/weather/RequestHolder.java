package weather;

import androidx.annotation.NonNull;

import httpinternal.HttpCallImpl;

/**
 * Wraps one built call so it can be passed around and held.
 */
public final class RequestHolder {

    @NonNull
    public final HttpCallImpl request;

    public RequestHolder(@NonNull HttpCallImpl request) {
        this.request = request;
    }
}
