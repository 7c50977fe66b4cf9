/*
 * Captures one Boolean, three values and a flags word so that a call to the owner's
 * composeWithFlag can be replayed later. The composer arrives as the first argument to invoke, and
 * the captured arguments plus recomputed flags are forwarded unchanged.
 */
package app.compose;

import androidx.compose.runtime.a_2;

import kotlin.Unit;

import runtime.ChangedFlags;

public final class BooleanComposeBlock implements callbacks.WebViewEventHandler {
    public final ComposableHost owner;
    public final Boolean enabled;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final int flags;

    public BooleanComposeBlock(ComposableHost owner, Boolean enabled, Object value1, Object value2,
                        Object value3, int flags) {
        this.owner = owner;
        this.enabled = enabled;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be an a_2 composer; any other type fails here with a
        // ClassCastException before the owner is called.
        a_2 composer = (a_2) p1;
        ((Integer) p2).intValue();
        // Whatever ChangedFlags.update returns, bit 0 is forced on; e.g. 6 becomes 7, while 7
        // stays 7.
        int changed = ChangedFlags.update(flags) | 1;
        owner.composeWithFlag(enabled, value1, value2, value3, composer, changed);
        return Unit.INSTANCE;
    }
}
