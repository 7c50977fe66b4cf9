package app.snapshot;

import core.UnitValue;
import functions.UnaryFunction;

/**
 * Ignores its argument, but a non-IdSet argument still throws ClassCastException.
 */
public final class NoOpObserver implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        IdSet snapshot = (IdSet) obj;
        return UnitValue.INSTANCE;
    }
}
