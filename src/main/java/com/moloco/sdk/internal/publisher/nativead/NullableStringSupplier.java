/*
 * A Function0 selected by kind. Kind 0 reads ControlsHandler.config.text and wraps it in a
 * TextValue, or returns null when the text is null. Other kinds return
 * androidx.compose.runtime.b_2.L(). A target of the wrong type throws ClassCastException.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.publisher.TextValue;

public final class NullableStringSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public NullableStringSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = ((ControlsHandler) this.target).config.text;
                return str != null ? new TextValue(str) : null;
            default:
                return ((androidx.compose.runtime.b_2) this.target).L();
        }
    }
}
