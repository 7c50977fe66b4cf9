package app.transition;

import android.graphics.drawable.Drawable;

public final class DurationTransitionFactory implements TransitionFactory<Drawable> {

    public final int durationMs;
    public CrossFadeTransition transition;

    public DurationTransitionFactory(int durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public Transition build(aa.a_2 dataSource) {
        // Images served from the memory cache show at once, without a fade.
        if (dataSource == aa.a_2.MEMORY_CACHE) {
            return NoTransition.noTransition;
        } else {
            // One cross-fade is made on first use and shared by all later non-memory loads.
            if (transition == null) {
                transition = new CrossFadeTransition(durationMs);
            }
            return transition;
        }
    }

}
