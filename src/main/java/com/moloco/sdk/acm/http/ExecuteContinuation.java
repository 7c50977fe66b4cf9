/*
 * Lets the owner's execute call resume after a suspension: invokeSuspend stores the value it was
 * resumed with, sets the sign bit of label, and calls execute again with null arguments and itself
 * as the continuation.
 */
package com.moloco.sdk.acm.http;

import ec0.s_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.acm.http.PostMetricsRequestImpl", f = "PostMetricsRequest.kt", l = {54}, m = "execute-0E7RQCE")
public final class ExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ItemListener owner;

    public ExecuteContinuation(ItemListener itemListener, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = itemListener;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit is set on top of the existing label, so the low bits keep their value when
        // execute runs again.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.execute(null, null, this);
        // A suspension marker is passed through unchanged; any other outcome is wrapped in s_2.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new s_2<>(outcome);
    }
}
