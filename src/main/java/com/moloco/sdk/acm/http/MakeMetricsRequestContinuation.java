/*
 * Lets the owner's makeMetricsRequest call resume after a suspension: invokeSuspend stores the
 * resume value in result, sets the sign bit of label, then re-enters makeMetricsRequest with zero,
 * two nulls and itself as the continuation.
 */
package com.moloco.sdk.acm.http;

import ec0.s_2;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sa0.x_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.acm.http.PostMetricsRequestImpl", f = "PostMetricsRequest.kt", l = {133, 82}, m = "makeMetricsRequest-BWLJW6A")
public final class MakeMetricsRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ItemListener requestClient;
    public x_2 request;
    public Object result;
    public int label;
    public final ItemListener owner;

    public MakeMetricsRequestContinuation(ItemListener itemListener, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = itemListener;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable outcome = this.owner.makeMetricsRequest(0L, null, null, this);
        // The suspension marker is returned as is; every other outcome is wrapped in s_2.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new s_2<>(outcome);
    }
}
