/*
 * Captures three Boolean flags, a Comparable, a RangeValue and two plain values so that the
 * owner's composeWithFlags can be rerun with them. invoke takes the composer from its first
 * argument and forwards all captured values together with recomputed flags.
 */
package app.compose;

import androidx.compose.runtime.a_2;

import kotlin.Unit;
import common.RangeValue;

import runtime.ChangedFlags;

public final class FlagsComposeBlock implements callbacks.WebViewEventHandler {
    public final ComposableHost owner;
    public final Boolean flag1;
    public final Boolean flag2;
    public final Object value1;
    public final Object value2;
    public final Boolean flag3;
    public final Comparable comparableValue;
    public final RangeValue range;
    public final int flags;

    public FlagsComposeBlock(ComposableHost owner, Boolean flag1, Boolean flag2, Object value1,
                      Object value2, Boolean flag3, Comparable comparableValue,
                      RangeValue range, int flags) {
        this.owner = owner;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.value1 = value1;
        this.value2 = value2;
        this.flag3 = flag3;
        this.comparableValue = comparableValue;
        this.range = range;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-a_2 first argument throws a ClassCastException here, so nothing reaches the owner.
        a_2 composer = (a_2) p1;
        ((Integer) p2).intValue();
        // Bit 0 of the result is always set after ChangedFlags.update; e.g. 2 becomes 3.
        int changed = ChangedFlags.update(flags) | 1;
        // flag1, flag2 and flag3 share a type, so their order against composeWithFlags' parameters
        // is only checked by position, not by the compiler.
        owner.composeWithFlags(flag1, flag2, value1, value2, flag3,
                comparableValue, range, composer, changed);
        return Unit.INSTANCE;
    }
}
