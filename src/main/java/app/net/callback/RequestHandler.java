/*
 * Declares a contract for handlers, each named by a non-null key, that process a cache buffer
 * holder and report through a forwarding callback.
 */
package app.net.callback;

import app.callback2.ForwardingCallback;

import app.io.buffers.ItemList;
import app.io.buffers.ItemListHolder;

import androidx.annotation.NonNull;

public interface RequestHandler {
    @NonNull
    String key();
    void handle(@NonNull ItemListHolder cacheBuffer, @NonNull ForwardingCallback callback);

    interface ResultCallback<T> {
        void onResult(@NonNull ItemList<T> list);
    }
}
