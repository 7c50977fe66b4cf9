/*
 * Captures three values and a flags word so that invoke can rerun the owner's composeThreeValues
 * with the composer passed as its first argument. The second argument's integer value is not used.
 */
package app.compose;

import androidx.compose.runtime.a_2;

import kotlin.Unit;

import runtime.ChangedFlags;

public final class ThreeValueComposeBlock implements callbacks.WebViewEventHandler {
    public final ComposableHost owner;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final int flags;

    public ThreeValueComposeBlock(ComposableHost owner, Object value1, Object value2, Object value3,
                           int flags) {
        this.owner = owner;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a_2 composer = (a_2) p1;
        ((Integer) p2).intValue();
        // The flags from ChangedFlags.update always get bit 0 set; e.g. 12 becomes 13.
        int changed = ChangedFlags.update(flags) | 1;
        owner.composeThreeValues(value1, value2, value3, composer, changed);
        return Unit.INSTANCE;
    }
}
