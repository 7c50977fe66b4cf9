package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.BidModel;

import kotlin.Unit;

public final class DeferredAction implements sc0.a_2 {
    public final int kind;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a BidModel target and returns its content value. Other kinds expect an
        // sc0.a_2, invoke it and return i0_2.a, and a mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0:
                BidModel bidModel = (BidModel) this.target;
                return bidModel.content.value;
            default:
                ((sc0.a_2) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
