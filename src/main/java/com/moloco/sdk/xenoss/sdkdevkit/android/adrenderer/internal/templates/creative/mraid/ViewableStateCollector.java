/*
 * Pushes a viewability flag into the creative's JavaScript. Each invoke call receives a Boolean
 * and builds a fresh collector holding it. invokeSuspend then formats a setIsViewable call and
 * hands it to the hub's jsBridge. The hub is shared by all copies, while the flag lives only in
 * the per-call copy.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import kotlin.Unit;
import kotlin.ResultKt;



@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCommunicationHubImpl$startListeningToVisualMetricsChanges$1", f = "MraidCommunicationHub.kt", l = {}, m = "invokeSuspend")
public final class ViewableStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    // Set by create before invokeSuspend reads it; an instance built only through the constructor
    // keeps false.
    public boolean isViewable;
    public final MraidCommunicationHubImpl hub;

    public ViewableStateCollector(MraidCommunicationHubImpl mraidCommunicationHubImpl, kotlin.coroutines.Continuation<? super ViewableStateCollector> f_2Var) {
        super(2, (kotlin.coroutines.Continuation) f_2Var);
        this.hub = mraidCommunicationHubImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Boolean concatenation gives the literal text, so true yields
        // mraidbridge.setIsViewable(true) and false yields mraidbridge.setIsViewable(false).
        boolean isViewable = this.isViewable;
        MraidJsBridge mraidJsBridge = this.hub.jsBridge;
        mraidJsBridge.executeJs("mraidbridge.setIsViewable(" + isViewable + ")");
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> f_2Var) {
        ViewableStateCollector viewableStateCollector = new ViewableStateCollector(this.hub, (kotlin.coroutines.Continuation) f_2Var);
        // Unboxing the cast Boolean throws NullPointerException if the emitted value is null.
        viewableStateCollector.isViewable = (Boolean) obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) viewableStateCollector;
    }

    @Override
    public final Object invoke(Object bool, Object f_2Var) {
        return ((ViewableStateCollector) (Object) create(bool, (kotlin.coroutines.Continuation) f_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
