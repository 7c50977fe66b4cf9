/*
 * Wraps the raw ArrayList passed to the constructor and exposes that same list as ResultHandler
 * items.
 */
package app.io.buffers;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.qrcode.ResultHandler;

public final class ItemList<T> {

    @NonNull
    public final List<ResultHandler> items;

    public ItemList(@NonNull ArrayList list) {
        this.items = list;
    }
}
