/*
 * A Function0 whose work depends on kind. Kind 0 combines the four asset maps of a
 * PreparedNativeAssets, kind 1 runs a wrapped Function0 and returns Unit, and any other kind
 * returns b_2.L().
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import kotlin.Unit;

import fc0.h0_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MergeSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public MergeSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PreparedNativeAssets preparedNativeAssets = (PreparedNativeAssets) this.target;
                LinkedHashMap data = preparedNativeAssets.data;
                LinkedHashMap images = preparedNativeAssets.images;
                LinkedHashMap titles = preparedNativeAssets.titles;
                LinkedHashMap videos = preparedNativeAssets.videos;
                // h0_2.i is applied pairwise in a fixed order: data, then images, titles and
                // videos. Each step takes the previous result as its first argument.
                Map merged = h0_2.i(data, images);
                Map mergedWithTitles = h0_2.i(merged, titles);
                return h0_2.i(mergedWithTitles, videos);
            case 1:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                return ((androidx.compose.runtime.b_2) this.target).L();
        }
    }
}
