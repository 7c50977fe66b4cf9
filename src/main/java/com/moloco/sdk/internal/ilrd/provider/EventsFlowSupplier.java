/*
 * Feeds AppLovinRevenueProvider's eventsHolder: each invoke returns i_2.a applied to that
 * provider's eventFlow, which getEvents then returns.
 */
package com.moloco.sdk.internal.ilrd.provider;

import gd0.i_2;

public final class EventsFlowSupplier implements kotlin.jvm.functions.Function0 {
    public final AppLovinRevenueProvider provider;

    public EventsFlowSupplier(AppLovinRevenueProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return i_2.a(this.provider.eventFlow);
    }
}
