/*
 * Wraps the clearing of a cache as a Kotlin suspend lambda over a coroutine scope. invoke builds a
 * fresh copy bound to the caller's continuation and runs invokeSuspend, which wipes every entry of
 * the holder's preferences in one commit. The body never suspends, so it finishes in its first
 * step.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitCacheImpl$clearAll$2", f = "InitCache.kt", l = {}, m = "invokeSuspend")
public final class ClearAllLambda extends SuspendLambda implements Function2 {
    // Every copy made through create shares this holder, so all of them clear the same
    // preferences.
    public final CacheHolder cacheHolder;

    public ClearAllLambda(CacheHolder cacheHolder, Continuation<? super ClearAllLambda> continuation) {
        super(2, (Continuation) continuation);
        this.cacheHolder = cacheHolder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearAllLambda(this.cacheHolder, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearAllLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed result, before any data is touched.
        ResultKt.throwOnFailure(obj);
        this.cacheHolder.preferences.edit().clear().commit();
        return Unit.INSTANCE;
    }
}
