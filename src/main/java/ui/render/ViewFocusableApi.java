/*
 * Sets a view's focusable mode from an int constant, an overload added in API 26.
 */
package ui.render;

import android.view.View;

public final class ViewFocusableApi {

    public static void applyFocusable(int focusable, View view) {
        view.setFocusable(focusable);
    }
}
