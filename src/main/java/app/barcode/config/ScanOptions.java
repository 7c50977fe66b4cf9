/*
 * Field-less message-style class on the same ML Kit internal base as ScanConfig. Its static
 * DEFAULT_INSTANCE, registered with zzV, serves zzg's default-instance and builder cases, while
 * other codes create a new instance, return byte 1, or return null.
 */
package app.barcode.config;

import app.barcode.builder.ScanOptionsBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ScanOptions extends zzeh implements zzfn {
    private static final ScanOptions DEFAULT_INSTANCE;

    public ScanOptions() {
    }

    // Runtime callback: the method code selects the default instance, a builder, a new instance or the schema info.
    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The object array is null here, in line with the class declaring no fields.
                return zzS(DEFAULT_INSTANCE, "", null);
            case 3:
                return new ScanOptions();
            case 4:
                return new ScanOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        DEFAULT_INSTANCE = new ScanOptions();
        zzV(ScanOptions.class, DEFAULT_INSTANCE);
    }
}
