/*
 * Keeps the state of prepareVideoAsset across its two suspension points. The video asset, a
 * VastAdLoader and a long value are saved here, and label records which of the two points
 * execution resumes after.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAdLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Suspension state of PrepareNativeAssetsKt.prepareVideoAsset.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt", f = "PrepareNativeAssets.kt", l = {148, 155}, m = "prepareVideoAsset-exY8QGI")
public final class PrepareVideoAssetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public NativeAdData.Asset.Video L$0;
    // Loader saved across a suspension so the same instance is at hand once the function resumes.
    public VastAdLoader L$1;
    public int label;
    public Object result;

    public PrepareVideoAssetContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags this continuation as resuming, so prepareVideoAsset
        // continues with it rather than creating a fresh state object.
        this.label |= Integer.MIN_VALUE;
        return PrepareNativeAssetsKt.prepareVideoAsset(null, null, 0L, this);
    }
}
