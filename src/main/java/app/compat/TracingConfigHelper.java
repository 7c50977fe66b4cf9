/*
 * Constructs a TracingConfig.Builder without keeping it, and sets a view's outline spot shadow
 * color.
 */
package app.compat;

import android.view.View;
import android.webkit.TracingConfig;

public final class TracingConfigHelper {
    public static void touchTracingConfig() {
        new TracingConfig.Builder();
    }

    public static void applyOutlineSpotShadowColor(int i, View view) {
        view.setOutlineSpotShadowColor(i);
    }
}
