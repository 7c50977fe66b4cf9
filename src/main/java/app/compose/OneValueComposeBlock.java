/*
 * Captures one value and a flags word so that invoke can call the owner's composeValue again with
 * the composer it receives as its first argument.
 */
package app.compose;

import androidx.compose.runtime.a_2;

import kotlin.Unit;

import runtime.ChangedFlags;

public final class OneValueComposeBlock implements callbacks.WebViewEventHandler {
    public final ComposableHost owner;
    public final Object value1;
    public final int flags;

    public OneValueComposeBlock(ComposableHost owner, Object value1, int flags) {
        this.owner = owner;
        this.value1 = value1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a_2 composer = (a_2) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on after ChangedFlags.update; e.g. 0 becomes 1.
        int changed = ChangedFlags.update(flags) | 1;
        owner.composeValue(value1, composer, changed);
        return Unit.INSTANCE;
    }
}
