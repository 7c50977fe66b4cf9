package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.AdLoadError;
import com.moloco.sdk.internal.ortb.model.BidInfo;
import com.moloco.sdk.internal.publisher.ImageHandle;

import dd0.k0_2;

import kotlin.Unit;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sc0.p_2;

/**
 * Coroutine body that reports a load failure to the captured ImageHandle, passing the captured
 * error and bid info.
 */
@lc0.e_2(c = "com.moloco.sdk.internal.publisher.nativead.NativeAdLoader$fireAdLoadFailedEventOnUiThread$2", f = "NativeAdLoader.kt", l = {}, m = "invokeSuspend")
public final class FireAdLoadFailedContinuation extends lc0.i_2 implements p_2 {
    public final ImageHandle callback;
    public final AdLoadError error;
    public final BidInfo response;

    public FireAdLoadFailedContinuation(ImageHandle imageHandle, AdLoadError adLoadError, BidInfo bidInfo, jc0.f_2<? super FireAdLoadFailedContinuation> continuation) {
        super(2, (jc0.f_2) continuation);
        this.callback = imageHandle;
        this.error = adLoadError;
        this.response = bidInfo;
    }

    @Override
    @NotNull
    public final jc0.f_2<Unit> create(@Nullable Object obj, @NotNull jc0.f_2<?> continuation) {
        // Each call builds a fresh instance carrying the same captured values, so instances share
        // those values but not their state.
        return (jc0.f_2<Unit>) (jc0.f_2) new FireAdLoadFailedContinuation(this.callback, this.error, this.response, (jc0.f_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast, never used. The body starts with i0_2.a as its input.
        return ((FireAdLoadFailedContinuation) (Object) create((k0_2) scope, (jc0.f_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        kc0.a_2 coroutineSuspended = kc0.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // There is no suspension point, so this always completes in one call and returns i0_2.a.
        this.callback.onAdLoadFailed(this.error, this.response);
        return Unit.INSTANCE;
    }
}
