package app.transition;

import ta.f_2;

public interface Transition<R> {

    /**
     * The shown implementations return true when they set the image themselves, false when they
     * did nothing.
     */
    boolean transition(Object object, f_2 adapter);

}
