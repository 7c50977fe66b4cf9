/*
 * Supplies the NTSC 1953 color space, and makes a job being built require that device storage is
 * not low before it runs.
 */
package app.compat;

import android.app.job.JobInfo;
import android.graphics.ColorSpace;

public final class NtscJobCompat {
    public static ColorSpace ntscColorSpace() {
        return ColorSpace.get(ColorSpace.Named.NTSC_1953);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }
}
