/*
 * Holds six scanner settings read field by field from a ScanOptionsBuilder, whose public fields
 * start with defaults. Equality and hashing cover all six settings and compare the formats array
 * by content. Two instances built from equal builder values are therefore equal and hash alike.
 */
package scanner.options;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ScanOptions {

    public final boolean allowGalleryImport;

    public final int[] formats;

    public final boolean enableFocus;

    public final boolean enableAutoZoom;

    public final boolean enableBeep;

    public final boolean enableHaptics;

    // Builds a default instance and discards it
    static {
        ScanOptionsBuilder builder = new ScanOptionsBuilder();
        new ScanOptions(builder);
    }

    public ScanOptions(ScanOptionsBuilder builder) {
        this.allowGalleryImport = builder.allowGalleryImport;
        this.formats = builder.formats;
        this.enableFocus = builder.enableFocus;
        this.enableAutoZoom = builder.enableAutoZoom;
        this.enableBeep = builder.enableBeep;
        this.enableHaptics = builder.enableHaptics;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof ScanOptions)) {
            return false;
        }

        ScanOptions other = (ScanOptions) object;
        // Objects.equal(null, null) is always true, so equality rests on the six fields, with
        // formats compared element by element.
        return Objects.equal(null, null)
                && allowGalleryImport == other.allowGalleryImport
                && Arrays.equals(formats, other.formats)
                && Objects.equal(null, null)
                && enableFocus == other.enableFocus
                && enableAutoZoom == other.enableAutoZoom
                && enableBeep == other.enableBeep
                && enableHaptics == other.enableHaptics;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes formats by content, which matches equals; the constants and nulls
        // are the same for every instance, so only the fields make hashes differ.
        return Objects.hashCode(
                null,
                1,
                true,
                allowGalleryImport,
                -1,
                Arrays.hashCode(formats),
                null,
                enableFocus,
                enableAutoZoom,
                enableBeep,
                enableHaptics
        );
    }

    public static final class ScanOptionsBuilder {
        /**
         * Every flag defaults to true, so a ScanOptions built from an untouched builder has all
         * features enabled and a single format code.
         */
        public boolean allowGalleryImport = true;
        public int[] formats = { 101 };
        public boolean enableFocus = true;
        public boolean enableAutoZoom = true;
        public boolean enableBeep = true;
        public boolean enableHaptics = true;
    }
}
