/*
 * Keeps a view out of the system's automatic force-dark conversion; needs API 29.
 */
package ui.render;

import android.view.View;

public final class ViewForceDarkApi {

    public static void disallowForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
