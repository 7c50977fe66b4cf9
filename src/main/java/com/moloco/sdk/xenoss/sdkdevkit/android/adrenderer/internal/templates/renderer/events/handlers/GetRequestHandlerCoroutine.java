/*
 * Wraps one GET request as a suspend lambda. invoke makes a fresh copy through create with the
 * same handler and URL. invokeSuspend then calls the handler's httpClient.sendGetRequest once and
 * finishes with Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import dd0.k0_2;

import kotlin.Unit;
import kotlin.ResultKt;


/**
 * Passes a GET request for the given URL to the {@link HttpEventHandler}.
 *
 * @param url The URL to request.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.HttpEventHandler$handleGetRequest$1", f = "HttpEventHandler.kt", l = {}, m = "invokeSuspend")
public final class GetRequestHandlerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final HttpEventHandler eventHandler;
    public final String url;

    public GetRequestHandlerCoroutine(HttpEventHandler httpEventHandler, String str, kotlin.coroutines.Continuation<? super GetRequestHandlerCoroutine> f_2Var) {
        super(2, (kotlin.coroutines.Continuation) f_2Var);
        this.eventHandler = httpEventHandler;
        this.url = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so no request is sent in that case.
        ResultKt.throwOnFailure(obj);
        // Called directly without a continuation, so this body never suspends and completes in one
        // step.
        this.eventHandler.httpClient.sendGetRequest(this.url);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> f_2Var) {
        // The incoming obj is ignored; only the captured handler and URL carry over to the copy.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new GetRequestHandlerCoroutine(this.eventHandler, this.url, (kotlin.coroutines.Continuation) f_2Var);
    }

    @Override
    public final Object invoke(Object k0_2Var, Object f_2Var) {
        // The first argument is cast to k0_2, so a value of another type fails with
        // ClassCastException.
        return ((GetRequestHandlerCoroutine) (Object) create((k0_2) k0_2Var, (kotlin.coroutines.Continuation) f_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
