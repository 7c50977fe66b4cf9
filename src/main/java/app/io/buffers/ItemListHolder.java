/*
 * Holds one fixed Slot whose mutable, nullable chunk field may point to a ByteSlice or stay null.
 */
package app.io.buffers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemListHolder {

    @NonNull
    public final Slot list;

    public ItemListHolder(@NonNull Slot slot) {
        this.list = slot;
    }

    public static final class Slot {
        @Nullable
        public ByteSlice chunk;
    }
}
