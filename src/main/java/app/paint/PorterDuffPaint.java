/*
 * Paint subclass that composites with a fixed Porter-Duff mode and antialiasing. It passes alpha
 * changes through AlphaUtils.normalizeAlpha and, below API 30, writes the alpha byte into the
 * color itself.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import app.graphics.AlphaUtils;

public final class PorterDuffPaint extends Paint {
    public PorterDuffPaint(PorterDuff.Mode mode) {
        super(ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Below API 30 the alpha is written into the color directly
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            // The top byte holds alpha and the low 24 bits keep the current RGB; for example, an
            // alpha of 0x80 over color 0xFF112233 gives 0x80112233.
            setColor((AlphaUtils.normalizeAlpha(a) << 24) | (getColor() & 0x00FFFFFF));
        } else {
            super.setAlpha(AlphaUtils.normalizeAlpha(a));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // Text locales are ignored
    }

    /**
     * Keeps the default Paint flags and sets no transfer mode.
     */
    public PorterDuffPaint() {}

    public PorterDuffPaint(int flags) {
        super(flags);
    }
}
