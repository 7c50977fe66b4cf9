/*
 * Captures two values and a flags word so that invoke can rerun the owner's composeTwoValues,
 * using the composer passed as its first argument.
 */
package app.compose;

import androidx.compose.runtime.a_2;

import kotlin.Unit;

import runtime.ChangedFlags;

public final class TwoValueComposeBlock implements callbacks.WebViewEventHandler {
    public final ComposableHost owner;
    public final Object value1;
    public final Object value2;
    public final int flags;

    public TwoValueComposeBlock(ComposableHost owner, Object value1, Object value2, int flags) {
        this.owner = owner;
        this.value1 = value1;
        this.value2 = value2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a_2 composer = (a_2) p1;
        ((Integer) p2).intValue();
        // Bit 0 is always set on ChangedFlags.update's result; e.g. 14 becomes 15.
        int changed = ChangedFlags.update(flags) | 1;
        owner.composeTwoValues(value1, value2, composer, changed);
        return Unit.INSTANCE;
    }
}
