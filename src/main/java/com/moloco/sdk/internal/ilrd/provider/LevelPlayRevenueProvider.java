/*
 * Receives LevelPlay impression data through IronSource and reports progress through a state
 * holder. start is synchronized per instance. It registers an IronSourceImpressionListener for
 * this provider, turns any throw from that call into a failure value, and records the outcome in
 * mutableState. It does this either through q1_2.j with an Error holding the throwable's text, or
 * through setValue with Started. getState and getEvents return values built lazily from
 * mutableState and eventFlow by StateFlowSupplier and EventFlowSupplier.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.moloco.sdk.internal.ilrd.IlrdProvider;
import com.moloco.sdk.internal.ilrd.IlrdProviderState;
import com.moloco.sdk.internal.ilrd.model.IlrdSource;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Lazy;

import gd0.e1_2;
import gd0.f1_2;
import gd0.h1_2;
import gd0.p1_2;
import gd0.q1_2;
import gd0.r1_2;

import org.jetbrains.annotations.NotNull;

public final class LevelPlayRevenueProvider implements IlrdProvider {
    @NotNull
    public final Context context;
    @NotNull
    public final f1_2 eventFlow;
    @NotNull
    public final Lazy eventsHolder;
    @NotNull
    public final q1_2 mutableState;
    @NotNull
    public final IlrdSource source;
    @NotNull
    public final id0.c_2 scope;
    @NotNull
    public final Lazy stateHolder;

    public LevelPlayRevenueProvider(@NotNull Context context, @NotNull id0.c_2 scope) {
        this.context = context;
        this.scope = scope;
        this.source = IlrdSource.LEVELPLAY;
        // The suppliers read mutableState and eventFlow, which are assigned only further down, so
        // these holders must not be read before construction finishes.
        this.stateHolder = ec0.m_2.b(new StateFlowSupplier(this));
        this.eventsHolder = ec0.m_2.b(new EventFlowSupplier(this));
        this.mutableState = r1_2.a(IlrdProviderState.NotStarted.INSTANCE);
        this.eventFlow = h1_2.b(0, 0, 7);
    }

    @Override
    @NotNull
    public e1_2<IlrdProvider.Event.LevelPlay> getEvents() {
        return (e1_2) this.eventsHolder.getValue();
    }

    @Override
    @NotNull
    public p1_2<IlrdProviderState> getState() {
        return (p1_2) this.stateHolder.getValue();
    }

    @Override
    @NotNull
    public IlrdSource getSource() {
        return this.source;
    }

    @Override
    @NotNull
    public synchronized Object start() {
        Object registration;
        try {
            // Each start call adds another listener; start keeps no record of earlier
            // registrations.
            IronSource.addImpressionDataListener(new IronSourceImpressionListener(this));
            registration = Unit.INSTANCE;
        } catch (Throwable th) {
            registration = ResultKt.createFailure(th);
        }
        Throwable failure = ec0.s_2.a(registration);
        Object result;
        // The same throwable is wrapped again as the result, so the caller receives the original
        // failure.
        if (failure == null) {
            result = Unit.INSTANCE;
        } else {
            result = ResultKt.createFailure(failure);
        }
        Throwable error = ec0.s_2.a(result);
        if (error != null) {
            q1_2 state = this.mutableState;
            IlrdProviderState.Error errorState = new IlrdProviderState.Error(error.toString());
            // Error carries the throwable's toString, which is its class name followed by any
            // message.
            state.j(null, errorState);
        }
        if (!(result instanceof ec0.s_2.a_2)) {
            this.mutableState.setValue(IlrdProviderState.Started.INSTANCE);
        }
        return result;
    }
}
