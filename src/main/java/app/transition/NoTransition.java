/*
 * A transition that does nothing, plus a factory that returns the one shared instance for every
 * data source.
 */
package app.transition;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class NoTransition<R> implements Transition<R> {

    public static final NoTransitionFactory noTransitionFactory = new NoTransitionFactory();
    public static final NoTransition<?> noTransition = new NoTransition<>();

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {

        @Override
        public Transition build(com.bumptech.glide.load.DataSource dataSource) {
            return noTransition;
        }

    }

    @Override
    public boolean transition(Object object, ViewAdapter adapter) {
        // Returns false and leaves the view untouched.
        return false;
    }

}
