/*
 * Wraps a single OkHttp Call in a final, non-null field.
 */
package weather;

import androidx.annotation.NonNull;

import okhttp3.Call;

public final class RequestHolder {

    @NonNull
    public final Call request;

    public RequestHolder(@NonNull Call request) {
        this.request = request;
    }
}
