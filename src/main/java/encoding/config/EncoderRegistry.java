package encoding.config;

import androidx.annotation.NonNull;

import encoders.Encoder;

/**
 * T is the registry's own type, so registerEncoder returns it and calls can be chained.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {

    /**
     * Registers an {@link Encoder} for instances of {@code U}.
     *
     * @param clazz   The class of objects that the encoder should be used for.
     * @param encoder The encoder to be invoked.
     */
    @NonNull
    <U> T registerEncoder(@NonNull Class<U> clazz, @NonNull Encoder<? super U> encoder);
}
