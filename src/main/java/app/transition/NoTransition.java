package app.transition;

import ta.f_2;

public final class NoTransition<R> implements Transition<R> {

    public static final NoTransitionFactory noTransitionFactory = new NoTransitionFactory();
    /**
     * One shared instance serves every type, since it holds no state.
     */
    public static final NoTransition<?> noTransition = new NoTransition<>();

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {

        @Override
        public Transition build(aa.a_2 dataSource) {
            return noTransition;
        }

    }

    @Override
    public boolean transition(Object object, f_2 adapter) {
        // Always reports false and leaves the view untouched.
        return false;
    }

}
