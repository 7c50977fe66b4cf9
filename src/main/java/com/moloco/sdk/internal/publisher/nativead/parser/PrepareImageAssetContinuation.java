package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Suspension state of PrepareNativeAssetsKt.prepareImageAsset.
@lc0.e_2(c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt", f = "PrepareNativeAssets.kt", l = 113, m = "prepareImageAsset")
public final class PrepareImageAssetContinuation extends lc0.c_2 {
    public NativeAdData.Asset.Image L$0;
    public int label;
    public Object result;

    public PrepareImageAssetContinuation(jc0.f_2 completion) {
        super(completion);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PrepareNativeAssetsKt.prepareImageAsset(null, null, this);
    }
}
