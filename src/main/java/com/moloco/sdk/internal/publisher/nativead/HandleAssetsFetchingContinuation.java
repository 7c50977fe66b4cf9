/*
 * Continuation for NativeAdLoader.handleAssetsFetching, whose debug metadata lists three resume
 * sites. When resumed, invokeSuspend records the result, flags label as resuming and calls the
 * instance method again with this object.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.BidInfo;
import com.moloco.sdk.internal.publisher.ImageHandle;

import ec0.s_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.NativeAdLoader", f = "NativeAdLoader.kt", l = {201, 214, 221}, m = "handleAssetsFetching-yxL6bBk")
public final class HandleAssetsFetchingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object assets;
    public ImageHandle callback;
    public final NativeAdLoader owner;
    public int label;
    public BidInfo response;
    public Object result;

    public HandleAssetsFetchingContinuation(NativeAdLoader nativeAdLoader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object a = this.owner.handleAssetsFetching(null, null, null, 0L, this);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller keeps waiting. Any finished
        // value is wrapped in a new s_2 before it is returned.
        return a == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? a : new s_2(a);
    }
}
