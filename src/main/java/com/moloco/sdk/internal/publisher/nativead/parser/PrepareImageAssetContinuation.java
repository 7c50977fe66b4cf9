/*
 * Keeps the state of prepareImageAsset across its one suspension point, so the function can resume
 * where it stopped. The image asset stays in L$0, and label records which step to resume at.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Suspension state of PrepareNativeAssetsKt.prepareImageAsset.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt", f = "PrepareNativeAssets.kt", l = 113, m = "prepareImageAsset")
public final class PrepareImageAssetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The image asset being prepared, kept alive while the function is suspended.
     */
    public NativeAdData.Asset.Image L$0;
    public int label;
    public Object result;

    public PrepareImageAssetContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit tells prepareImageAsset that this continuation is resuming, so it
        // reuses this object instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return PrepareNativeAssetsKt.prepareImageAsset(null, null, this);
    }
}
