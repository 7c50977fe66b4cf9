/*
 * Turns a packed ARGB color int into an rgba(...) string, with alpha scaled to three decimals. For
 * example, 0x80FF0000 gives rgba(255,0,0,0.502), because 128/255 is about 0.502.
 */
package com.moloco.sdk.internal.services.usertracker;

import android.graphics.Color;

import constants.SharedConstants;

import java.util.Arrays;
import java.util.Locale;

public final class RgbaColorFormatter {

    public static final String toRgbaString(int color) {
        int sharedValue = SharedConstants.value;
        String format = String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", Arrays.copyOf(new Object[]{Integer.valueOf(Color.red(color)), Integer.valueOf(Color.green(color)), Integer.valueOf(Color.blue(color)), Double.valueOf(Color.alpha(color) / 255.0d)}, 4));
        return format;
    }
}
