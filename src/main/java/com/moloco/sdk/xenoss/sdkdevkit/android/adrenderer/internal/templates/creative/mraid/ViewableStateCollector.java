package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import kotlin.Unit;
import kotlin.ResultKt;

import lc0.i_2;

import sc0.p_2;

@lc0.e_2(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCommunicationHubImpl$startListeningToVisualMetricsChanges$1", f = "MraidCommunicationHub.kt", l = {}, m = "invokeSuspend")
public final class ViewableStateCollector extends i_2 implements p_2 {
    public boolean isViewable;
    public final MraidCommunicationHubImpl hub;

    public ViewableStateCollector(MraidCommunicationHubImpl mraidCommunicationHubImpl, jc0.f_2<? super ViewableStateCollector> f_2Var) {
        super(2, (jc0.f_2) f_2Var);
        this.hub = mraidCommunicationHubImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kc0.a_2 coroutineState = kc0.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean isViewable = this.isViewable;
        MraidJsBridge mraidJsBridge = this.hub.jsBridge;
        // The boolean is concatenated as the bare literal true or false, so the script receives a
        // boolean argument rather than a quoted string.
        mraidJsBridge.executeJs("mraidbridge.setIsViewable(" + isViewable + ")");
        return Unit.INSTANCE;
    }

    @Override
    public final jc0.f_2<Unit> create(Object obj, jc0.f_2<?> f_2Var) {
        ViewableStateCollector viewableStateCollector = new ViewableStateCollector(this.hub, (jc0.f_2) f_2Var);
        // Each emitted value gets a fresh instance holding its own flag, so no state is shared
        // between deliveries.
        viewableStateCollector.isViewable = (Boolean) obj;
        return (jc0.f_2<Unit>) (jc0.f_2) viewableStateCollector;
    }

    @Override
    public final Object invoke(Object bool, Object f_2Var) {
        return ((ViewableStateCollector) (Object) create(bool, (jc0.f_2) f_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
