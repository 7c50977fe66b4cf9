package app.barcode;

import androidx.annotation.NonNull;

import app.callback2.ForwardingCallback;
import app.io.buffers.ItemList;
import app.io.buffers.ItemListHolder;
import app.net.callback.RequestHandler;

import java.util.ArrayList;

/**
 * The ML Kit barcode engine of the scanner. ML Kit's barcode detector can't be had here, so every
 * frame is answered with an empty result (nothing found).
 */
public final class MlKitScanner implements RequestHandler {

    @NonNull
    @Override
    public String key() {
        return "MLKit";
    }

    @Override
    public void handle(@NonNull ItemListHolder cacheBuffer, @NonNull ForwardingCallback callback) {
        callback.onResult(new ItemList(new ArrayList()));
    }
}
