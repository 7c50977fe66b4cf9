/*
 * Removes any render effect from a view by passing null; needs API 31.
 */
package ui.render;

import android.view.View;

public final class RenderEffectApi {

    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
