package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidStateStore;

import kotlin.Unit;
import kotlin.ResultKt;

import lc0.i_2;

import sc0.p_2;

@lc0.e_2(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCommunicationHubImpl$startListeningToVisualMetricsChanges$2", f = "MraidCommunicationHub.kt", l = {}, m = "invokeSuspend")
public final class VisualMetricsChangeCollector extends i_2 implements p_2 {
    public Object value;
    public final MraidCommunicationHubImpl hub;

    public VisualMetricsChangeCollector(MraidCommunicationHubImpl mraidCommunicationHubImpl, jc0.f_2<? super VisualMetricsChangeCollector> f_2Var) {
        super(2, (jc0.f_2) f_2Var);
        this.hub = mraidCommunicationHubImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kc0.a_2 coroutineState = kc0.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MraidJsBridge mraidJsBridge = this.hub.jsBridge;
        // value is stored untyped by create and cast here. Anything other than a StateChange fails
        // with a ClassCastException at this point.
        MraidStateStore.StateChange stateChange = (MraidStateStore.StateChange) this.value;
        mraidJsBridge.updateState(stateChange.state);
        return Unit.INSTANCE;
    }

    @Override
    public final jc0.f_2<Unit> create(Object obj, jc0.f_2<?> f_2Var) {
        VisualMetricsChangeCollector visualMetricsChangeCollector = new VisualMetricsChangeCollector(this.hub, (jc0.f_2) f_2Var);
        visualMetricsChangeCollector.value = obj;
        return (jc0.f_2<Unit>) (jc0.f_2) visualMetricsChangeCollector;
    }

    @Override
    public final Object invoke(Object stateChange, Object f_2Var) {
        // Builds a fresh instance holding the change and runs its body at once, so the bridge
        // update finishes before invoke returns.
        return ((VisualMetricsChangeCollector) (Object) create((MraidStateStore.StateChange) stateChange, (jc0.f_2) f_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
