// Stand-in for a step of Material Components' MaterialButton (com.google.android.material.button)
// that the program's holder app.dispatch.ViewUpdateRunnable calls under a shortened name (a) and
// that material 1.9.0 lacks. Nothing in the program posts it, so it does nothing.
package com.google.android.material.button;

public final class MaterialButtonSteps {
    public static void a(MaterialButton button) {
    }
}
