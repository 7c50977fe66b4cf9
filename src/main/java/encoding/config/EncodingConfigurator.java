package encoding.config;

import androidx.annotation.NonNull;

/**
 * Implementations add their encoders to the registry passed in.
 */
public interface EncodingConfigurator {
    /**
     * Configures the given registry.
     *
     * @param registry the registry to configure.
     */
    void configure(@NonNull EncoderRegistry<?> registry);
}
