package app.flow.collect;

import function.BinaryFunction;

/**
 * Counting fold step: the element is ignored and the count goes up by one.
 */
public final class IntIncrementFunction implements BinaryFunction {
    @Override
    public final Object invoke(Object count, Object element) {
        int intValue = (Integer) count;
        return intValue + 1;
    }
}
