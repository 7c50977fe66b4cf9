package app.snapshot;

import core.UnitValue;
import functions.UnaryFunction;

/**
 * Calls first, then second, with the same argument. If first throws, second is never called.
 */
public final class CombinedFunction implements UnaryFunction {

    public final UnaryFunction first;
    public final UnaryFunction second;

    public CombinedFunction(UnaryFunction first, UnaryFunction second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        this.first.invoke(obj);
        this.second.invoke(obj);
        return UnitValue.INSTANCE;
    }
}
