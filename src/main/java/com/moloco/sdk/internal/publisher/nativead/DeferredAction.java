package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.BidModel;

import kotlin.Unit;

public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a BidModel target and returns its content value. Other kinds expect an
        // kotlin.jvm.functions.Function0, invoke it and return i0_2.a, and a mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0:
                BidModel bidModel = (BidModel) this.target;
                return bidModel.content.value;
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
