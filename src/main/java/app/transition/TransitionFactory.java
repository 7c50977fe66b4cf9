/*
 * Chooses a transition based on where the loaded data came from.
 */
package app.transition;

public interface TransitionFactory<R> {
    Transition build(com.bumptech.glide.load.DataSource dataSource);
}
