/*
 * Stores a public, ordered list of Entry pairs, each binding a data class to the Glide Encoder for
 * that class; the registry adds no lookup of its own.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class EncoderRegistry {
    public final ArrayList entries = new ArrayList();

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final com.bumptech.glide.load.Encoder<T> encoder;

        public Entry(@NonNull Class<T> cls, @NonNull com.bumptech.glide.load.Encoder<T> encoder) {
            this.dataClass = cls;
            this.encoder = encoder;
        }
    }
}
