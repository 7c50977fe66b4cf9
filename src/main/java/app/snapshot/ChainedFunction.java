/*
 * Function1 that calls first and then second with the same argument, ignores both results and
 * returns Unit.
 */
package app.snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChainedFunction implements Function1 {

    public final Function1 first;
    public final Function1 second;

    public ChainedFunction(Function1 first, Function1 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        this.first.invoke(obj);
        this.second.invoke(obj);
        return Unit.INSTANCE;
    }
}
