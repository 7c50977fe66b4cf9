/*
 * Holds an ordered list of class-to-Encoder entries and returns the Encoder of the first entry
 * whose class is the requested class or a supertype of it, or null when none matches.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class DecoderRegistry {
    public final ArrayList entries = new ArrayList();

    @Nullable
    public final synchronized <Z> Encoder<Z> getDecoder(@NonNull Class<Z> cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            Entry entry = (Entry) this.entries.get(i);
            // First match wins: if an Object entry was added before a String entry, a String
            // lookup returns the Object entry's encoder.
            if (entry.dataClass.isAssignableFrom(cls)) {
                return entry.decoder;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> decoder;

        public Entry(@NonNull Class<T> cls, @NonNull Encoder<T> decoder) {
            this.dataClass = cls;
            this.decoder = decoder;
        }
    }
}
