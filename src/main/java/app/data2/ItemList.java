/*
 * Wraps a raw ArrayList; the type parameter T constrains nothing in it.
 */
package app.data2;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ItemList<T> {

    public final @NonNull ArrayList items;

    public ItemList(@NonNull ArrayList items) {
        this.items = items;
    }
}
