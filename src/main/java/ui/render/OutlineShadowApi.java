/*
 * Static wrapper that sets a view's outline ambient shadow color, a call available from API 28.
 */
package ui.render;

import android.view.View;

public final class OutlineShadowApi {

    public static void applyOutlineAmbientShadowColor(int ambientShadowColor,
            View view) {
        view.setOutlineAmbientShadowColor(ambientShadowColor);
    }
}
