package biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.Nullable;

/**
 * Tells whether this device can unlock with a fingerprint, and hands out the platform's
 * FingerprintManager. Fingerprint unlock needs Android 6 (API 23) or later.
 */
public final class FingerprintSupport {
    public final Context context;

    public FingerprintSupport(Context context) {
        this.context = context;
    }

    /**
     * The platform's FingerprintManager, or null before Android 6 or on a device without the
     * fingerprint feature.
     */
    @Nullable
    public static FingerprintManager getFingerprintManager(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return null;
        }
        return context.getSystemService(FingerprintManager.class);
    }

    /** Same as {@link #getFingerprintManager(Context)}. */
    @Nullable
    public static FingerprintManager getManager(Context context) {
        return getFingerprintManager(context);
    }

    /** The device has fingerprint hardware. A failing query counts as no hardware. */
    public boolean isSupported() {
        try {
            FingerprintManager manager = getFingerprintManager(context);
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** The device has fingerprint hardware and at least one fingerprint enrolled. */
    public boolean isAvailable() {
        try {
            FingerprintManager manager = getFingerprintManager(context);
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }
}
