/*
 * Value holder for prepared native ad assets: four maps keyed by Integer asset id, plus a list of
 * failed assets. Equality, hashing and toString cover all five fields in the same order.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreparedNativeAssets {

    @NotNull
    public final LinkedHashMap data;

    @NotNull
    public final LinkedHashMap images;

    @NotNull
    public final LinkedHashMap titles;

    @NotNull
    public final LinkedHashMap videos;

    @NotNull
    public final ArrayList failedAssets;

    public PreparedNativeAssets(@NotNull LinkedHashMap data, @NotNull LinkedHashMap images, @NotNull LinkedHashMap titles,
            @NotNull LinkedHashMap videos, @NotNull ArrayList failedAssets) {
        this.data = data;
        this.images = images;
        this.titles = titles;
        this.videos = videos;
        this.failedAssets = failedAssets;
        LazyKt.lazy(new MergeSupplier(this, 0));
    }

    @Nullable
    public final String getDataValue(int i) {
        // The int is boxed to an Integer key. A missing id returns null, and an entry that is not
        // a PreparedAsset.Data throws ClassCastException.
        PreparedAsset.Data dataAsset = (PreparedAsset.Data) this.data.get(Integer.valueOf(i));
        if (dataAsset != null) {
            return dataAsset.value;
        }
        return null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreparedNativeAssets)) {
            return false;
        }
        PreparedNativeAssets other = (PreparedNativeAssets) obj;
        // The maps are compared with Map.equals, which ignores insertion order. The list
        // comparison depends on order.
        return this.data.equals(other.data) && this.images.equals(other.images) && this.titles.equals(other.titles)
                && this.videos.equals(other.videos) && this.failedAssets.equals(other.failedAssets);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain in field order. With field hashes 1, 2, 3, 4 and 5
        // this gives 33, 1026, 31810 and then 986115. Large values wrap silently on int overflow.
        int hashCode = this.data.hashCode();
        int hashCode2 = this.images.hashCode() + (hashCode * 31);
        int hashCode3 = this.titles.hashCode() + (hashCode2 * 31);
        int hashCode4 = this.videos.hashCode() + (hashCode3 * 31);
        return this.failedAssets.hashCode() + (hashCode4 * 31);
    }

    @Override
    @NotNull
    public String toString() {
        return "PreparedNativeAssets(data=" + this.data + ", images=" + this.images + ", titles=" + this.titles + ", videos=" + this.videos + ", failedAssets=" + this.failedAssets + ')';
    }
}
