/*
 * Holds one final Slot whose nullable ByteChunk value stays writable after construction.
 */
package app.data2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SlotHolder {

    public final @NonNull Slot slot;

    public SlotHolder(@NonNull Slot slot) {
        this.slot = slot;
    }

    public static final class Slot {

        @Nullable
        public ByteChunk value;
    }
}
