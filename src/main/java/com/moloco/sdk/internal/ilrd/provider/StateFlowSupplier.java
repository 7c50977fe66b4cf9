/*
 * Feeds LevelPlayRevenueProvider's stateHolder: each invoke returns i_2.b applied to that
 * provider's mutableState, which getState then returns.
 */
package com.moloco.sdk.internal.ilrd.provider;

import gd0.i_2;

public final class StateFlowSupplier implements kotlin.jvm.functions.Function0 {
    public final LevelPlayRevenueProvider provider;

    public StateFlowSupplier(LevelPlayRevenueProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return i_2.b(this.provider.mutableState);
    }
}
