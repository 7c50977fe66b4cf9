// Stand-in for a step of Material Components' CarouselLayoutManager (com.google.android.material
// .carousel) that the program's holder app.dispatch4.DispatchRunnable7 calls under a shortened name
// (j1) and that material 1.9.0 lacks. Nothing in the program posts it, so it does nothing.
package com.google.android.material.carousel;

public final class CarouselLayoutManagerSteps {
    public static void j1(CarouselLayoutManager layoutManager) {
    }

    /** Another such step, under the name B that app.dispatch.ShortcutDeleteTask calls; a no-op. */
    public static void B(CarouselLayoutManager layoutManager) {
    }
}
