/*
 * Captures an ORTB model object of type c_2 along with five other values and a flags word, so that
 * the owner's composeWithModel can be rerun through invoke. The composer is taken from the first
 * argument, and the flags are recomputed on each call.
 */
package app.compose;

import androidx.compose.runtime.a_2;

import com.moloco.sdk.internal.ortb.model.c_2;

import kotlin.Unit;

import runtime.ChangedFlags;

public final class ModelComposeBlock implements callbacks.WebViewEventHandler {
    public final ComposableHost owner;
    public final Object value1;
    public final Object value2;
    public final c_2 model;
    public final Object value3;
    public final Object value4;
    public final Object value5;
    public final int flags;

    public ModelComposeBlock(ComposableHost owner, Object value1, Object value2, c_2 model,
                      Object value3, Object value4, Object value5, int flags) {
        this.owner = owner;
        this.value1 = value1;
        this.value2 = value2;
        this.model = model;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a_2 composer = (a_2) p1;
        ((Integer) p2).intValue();
        // The value from ChangedFlags.update is OR-ed with 1, so bit 0 is always set; e.g. 10
        // becomes 11.
        int changed = ChangedFlags.update(flags) | 1;
        // The model sits third in the argument list, between value2 and value3, matching
        // composeWithModel's parameter order.
        owner.composeWithModel(value1, value2, model, value3, value4, value5, composer, changed);
        return Unit.INSTANCE;
    }
}
