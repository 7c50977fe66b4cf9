/*
 * Message-style configuration class built on the ML Kit bundled internal base zzeh. One static
 * DEFAULT_INSTANCE, registered with zzV, backs the zzg callback, which hands out new instances,
 * builders and schema info. Instances start with formats set to zzdf.zzb, maxResults 1, threshold
 * 0.75 and enabled true.
 */
package app.barcode.config;

import app.barcode.builder.ScanConfigBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhk;

public final class ScanConfig extends zzeh implements zzfn {
    private int bitField0;
    private static final ScanConfig DEFAULT_INSTANCE;
    private zzdf formats = zzdf.zzb;
    private int maxResults = 1;
    private float threshold = 0.75F;
    private boolean enabled;
    private zzhk detector;

    public ScanConfig() {
        this.enabled = true;
    }

    // Runtime callback: the method code selects the default instance, a builder, a new instance or the schema info.
    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        // Subtracting 1 maps codes 1, 3, 4, 5 and 6 to cases 0, 2, 3, 4 and 5. Code 2 (case 1) and
        // any unknown code fall through to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ScanConfig();
            case 4:
                return new ScanConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The default instance must exist before zzV registers it, because zzg cases 2, 4 and 5
        // all read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new ScanConfig();
        zzV(ScanConfig.class, DEFAULT_INSTANCE);
    }
}
