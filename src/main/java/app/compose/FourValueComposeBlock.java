/*
 * Captures four values and a flags word, so that the owner's composeFourValues can be called again
 * with the same values through invoke. The composer comes from the first argument, and the second
 * argument's value is ignored.
 */
package app.compose;

import androidx.compose.runtime.a_2;

import kotlin.Unit;

import runtime.ChangedFlags;

public final class FourValueComposeBlock implements callbacks.WebViewEventHandler {
    public final ComposableHost owner;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;
    public final int flags;

    public FourValueComposeBlock(ComposableHost owner, Object value1, Object value2, Object value3,
                          Object value4, int flags) {
        this.owner = owner;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a_2 composer = (a_2) p1;
        ((Integer) p2).intValue();
        // ChangedFlags.update's result always gets bit 0 set before use; e.g. 8 becomes 9.
        int changed = ChangedFlags.update(flags) | 1;
        // All four values are typed Object, so their positions must match composeFourValues.
        owner.composeFourValues(value1, value2, value3, value4, composer, changed);
        return Unit.INSTANCE;
    }
}
