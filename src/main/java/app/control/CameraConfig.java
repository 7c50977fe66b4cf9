/*
 * Wraps a configuration object and exposes it unchanged through e(). The nested builder collects
 * entries in its own holder, and build() wraps a value derived from that holder in a new
 * CameraConfig.
 */
package app.control;

import androidx.annotation.NonNull;

import e0.b1_2;
import e0.e0_2;
import e0.f1_2;
import e0.x0_2;
import e0.y0_2;

public class CameraConfig implements f1_2 {
    public final e0_2 config;

    public CameraConfig(@NonNull e0_2 config) {
        this.config = config;
    }

    @Override
    @NonNull
    public final e0_2 e() {
        return this.config;
    }

    public static final class ConfigBuilder implements d0.e0_2<CameraConfig> {
        public final y0_2 config = y0_2.A();

        @NonNull
        public static ConfigBuilder fromConfig(@NonNull e0_2 source) {
            ConfigBuilder configBuilder = new ConfigBuilder();
            // Registers a callback on the source and returns the builder without awaiting any
            // result from it.
            source.b(new BooleanBranchCallback(configBuilder, source));
            return configBuilder;
        }

        @Override
        @NonNull
        public final x0_2 a() {
            throw null;
        }

        @NonNull
        public final CameraConfig build() {
            // Each build call makes a new CameraConfig from the builder's current entries, so
            // later builder changes are not shared with earlier results.
            return new CameraConfig(b1_2.z(this.config));
        }
    }
}
