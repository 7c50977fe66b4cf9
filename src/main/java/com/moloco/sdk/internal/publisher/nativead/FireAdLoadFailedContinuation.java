/*
 * Coroutine body that reports a failed ad load by passing the stored error and bid info to the
 * ImageHandle's onAdLoadFailed, then finishing with Unit. create copies the three captured values
 * into a fresh instance bound to a new completion. invoke runs that copy at once, so each launch
 * starts from clean state. The body has no suspension point, so one invokeSuspend call completes
 * it.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.AdLoadError;
import com.moloco.sdk.internal.ortb.model.BidInfo;
import com.moloco.sdk.internal.publisher.ImageHandle;

import dd0.k0_2;

import kotlin.Unit;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.NativeAdLoader$fireAdLoadFailedEventOnUiThread$2", f = "NativeAdLoader.kt", l = {}, m = "invokeSuspend")
public final class FireAdLoadFailedContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final ImageHandle callback;
    public final AdLoadError error;
    public final BidInfo response;

    public FireAdLoadFailedContinuation(ImageHandle imageHandle, AdLoadError adLoadError, BidInfo bidInfo, kotlin.coroutines.Continuation<? super FireAdLoadFailedContinuation> continuation) {
        // Arity 2 matches Function2, whose two arguments are a scope and a continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.callback = imageHandle;
        this.error = adLoadError;
        this.response = bidInfo;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(@Nullable Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new FireAdLoadFailedContinuation(this.callback, this.error, this.response, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to k0_2 and handed to create, which does not use it. The new copy is
        // then started with Unit as its first result.
        return ((FireAdLoadFailedContinuation) (Object) create((k0_2) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, before the callback runs, so onAdLoadFailed is never
        // reached on a failed resume.
        ResultKt.throwOnFailure(obj);
        this.callback.onAdLoadFailed(this.error, this.response);
        return Unit.INSTANCE;
    }
}
