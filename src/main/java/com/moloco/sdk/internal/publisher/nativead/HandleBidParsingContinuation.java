/*
 * Continuation for the static NativeAdLoader.handleBidParsing, which has two resume sites. The
 * acmLogger, bid and callback fields are public and mutable, while owner is fixed at construction.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.AcmEvent;
import com.moloco.sdk.internal.publisher.ImageHandle;

import ec0.s_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.NativeAdLoader", f = "NativeAdLoader.kt", l = {155, 171}, m = "handleBidParsing-BWLJW6A")
public final class HandleBidParsingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AcmEvent acmLogger;
    public Object bid;
    public ImageHandle callback;
    public final NativeAdLoader owner;
    public int label;
    public Object result;

    public HandleBidParsingContinuation(NativeAdLoader nativeAdLoader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters handleBidParsing with owner as its first argument, null for the next three,
        // and this object as the continuation.
        Object c = NativeAdLoader.handleBidParsing(this.owner, null, null, null, this);
        // A suspension marker is returned as is. Anything else comes back wrapped in s_2, so a
        // caller never receives the raw value.
        return c == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? c : new s_2(c);
    }
}
