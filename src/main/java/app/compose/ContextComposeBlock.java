/*
 * Holds a Context, a count, a NoArgSupplier callback and four other values captured earlier, so
 * that the owner's composeWithContext can be called again with the same inputs. On invoke, the
 * composer comes from the first argument and the second argument's integer value is not used. Only
 * the flags are recomputed per call; every other captured field is passed through in the order the
 * owner method expects.
 */
package app.compose;

import android.content.Context;

import androidx.compose.runtime.a_2;

import kotlin.Unit;

import runtime.ChangedFlags;

public final class ContextComposeBlock implements callbacks.WebViewEventHandler {
    public final ComposableHost owner;
    public final Context context;
    public final Object value1;
    public final Integer count;
    public final Object value2;
    public final Object value3;
    public final callbacks.NoArgSupplier callback;
    public final Object value4;
    public final int flags;

    public ContextComposeBlock(ComposableHost owner, Context context, Object value1, Integer count,
                        Object value2, Object value3, callbacks.NoArgSupplier callback,
                        Object value4, int flags) {
        this.owner = owner;
        this.context = context;
        this.value1 = value1;
        this.count = count;
        this.value2 = value2;
        this.value3 = value3;
        this.callback = (callbacks.NoArgSupplier) callback;
        this.value4 = value4;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a_2 composer = (a_2) p1;
        ((Integer) p2).intValue();
        // The flags are run through ChangedFlags.update and then OR-ed with 1, so bit 0 is always
        // set in what the owner receives; e.g. an update result of 4 is passed as 5.
        int changed = ChangedFlags.update(this.flags) | 1;
        callbacks.NoArgSupplier callback = (callbacks.NoArgSupplier) this.callback;
        // The argument order here must match composeWithContext's parameter list exactly, since
        // several parameters share the type Object and a swap would still compile.
        owner.composeWithContext(context, value1, count, value2, value3, callback, value4, composer, changed);
        return Unit.INSTANCE;
    }
}
