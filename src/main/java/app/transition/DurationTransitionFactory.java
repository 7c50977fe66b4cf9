/*
 * Picks no animation for images served from the memory cache, and one shared cross-fade for every
 * other data source.
 */
package app.transition;

import android.graphics.drawable.Drawable;

public final class DurationTransitionFactory implements TransitionFactory<Drawable> {

    public final int durationMs;
    public CrossFadeTransition transition;

    public DurationTransitionFactory(int durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public Transition build(com.bumptech.glide.load.DataSource dataSource) {
        if (dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE) {
            return NoTransition.noTransition;
        } else {
            // The cross-fade is created on the first non-memory load and then reused, so every
            // later call returns the same instance with the durationMs given at construction.
            if (transition == null) {
                transition = new CrossFadeTransition(durationMs);
            }
            return transition;
        }
    }

}
