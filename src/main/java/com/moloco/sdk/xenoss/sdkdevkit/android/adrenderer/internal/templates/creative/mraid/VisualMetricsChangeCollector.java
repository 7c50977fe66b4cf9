/*
 * Forwards MRAID state changes to the creative's JavaScript. invoke takes a
 * MraidStateStore.StateChange, and create copies it into a new collector bound to the same hub.
 * invokeSuspend then passes the change's state to the hub's jsBridge.updateState. No step
 * suspends, so each change is delivered within the single invoke call.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidStateStore;

import kotlin.Unit;
import kotlin.ResultKt;



@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCommunicationHubImpl$startListeningToVisualMetricsChanges$2", f = "MraidCommunicationHub.kt", l = {}, m = "invokeSuspend")
public final class VisualMetricsChangeCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    // Held as Object and cast only in invokeSuspend; an instance built by the constructor alone
    // leaves it null.
    public Object value;
    public final MraidCommunicationHubImpl hub;

    public VisualMetricsChangeCollector(MraidCommunicationHubImpl mraidCommunicationHubImpl, kotlin.coroutines.Continuation<? super VisualMetricsChangeCollector> f_2Var) {
        super(2, (kotlin.coroutines.Continuation) f_2Var);
        this.hub = mraidCommunicationHubImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so updateState is skipped in that case.
        ResultKt.throwOnFailure(obj);
        MraidJsBridge mraidJsBridge = this.hub.jsBridge;
        MraidStateStore.StateChange stateChange = (MraidStateStore.StateChange) this.value;
        mraidJsBridge.updateState(stateChange.state);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> f_2Var) {
        VisualMetricsChangeCollector visualMetricsChangeCollector = new VisualMetricsChangeCollector(this.hub, (kotlin.coroutines.Continuation) f_2Var);
        visualMetricsChangeCollector.value = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) visualMetricsChangeCollector;
    }

    @Override
    public final Object invoke(Object stateChange, Object f_2Var) {
        // This cast makes a value of another type fail with ClassCastException before any
        // collector is created; a null passes the cast but fails when stateChange.state is read.
        return ((VisualMetricsChangeCollector) (Object) create((MraidStateStore.StateChange) stateChange, (kotlin.coroutines.Continuation) f_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
