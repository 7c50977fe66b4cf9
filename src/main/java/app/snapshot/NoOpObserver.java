/*
 * Function1 that casts its argument to IdSet and returns Unit with no other effect.
 */
package app.snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpObserver implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        IdSet snapshot = (IdSet) obj;
        return Unit.INSTANCE;
    }
}
