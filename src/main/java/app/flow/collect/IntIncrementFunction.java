/*
 * Accumulator step that ignores the element and returns the running count plus one, so 3 becomes
 * 4.
 */
package app.flow.collect;

import kotlin.jvm.functions.Function2;

public final class IntIncrementFunction implements Function2 {
    @Override
    public final Object invoke(Object count, Object element) {
        int intValue = (Integer) count;
        return intValue + 1;
    }
}
