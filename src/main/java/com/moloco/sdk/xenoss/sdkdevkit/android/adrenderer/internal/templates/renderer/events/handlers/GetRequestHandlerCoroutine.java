package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import dd0.k0_2;

import kotlin.Unit;
import kotlin.ResultKt;

import sc0.p_2;

/**
 * Passes a GET request for the given URL to the {@link HttpEventHandler}.
 *
 * @param url The URL to request.
 */
@lc0.e_2(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.HttpEventHandler$handleGetRequest$1", f = "HttpEventHandler.kt", l = {}, m = "invokeSuspend")
public final class GetRequestHandlerCoroutine extends lc0.i_2 implements p_2 {
    public final HttpEventHandler eventHandler;
    public final String url;

    public GetRequestHandlerCoroutine(HttpEventHandler httpEventHandler, String str, jc0.f_2<? super GetRequestHandlerCoroutine> f_2Var) {
        super(2, (jc0.f_2) f_2Var);
        this.eventHandler = httpEventHandler;
        this.url = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kc0.a_2 coroutineState = kc0.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The request goes through the handler's client. No response value is read, and the body
        // always finishes with the same return value.
        this.eventHandler.httpClient.sendGetRequest(this.url);
        return Unit.INSTANCE;
    }

    @Override
    public final jc0.f_2<Unit> create(Object obj, jc0.f_2<?> f_2Var) {
        return (jc0.f_2<Unit>) (jc0.f_2) new GetRequestHandlerCoroutine(this.eventHandler, this.url, (jc0.f_2) f_2Var);
    }

    @Override
    public final Object invoke(Object k0_2Var, Object f_2Var) {
        return ((GetRequestHandlerCoroutine) (Object) create((k0_2) k0_2Var, (jc0.f_2) f_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
