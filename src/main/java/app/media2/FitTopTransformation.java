/*
 * Binds CropBitmapTransformation's top-or-centre crop to a fixed cache identity. Every instance is
 * equal to every other and shares one constant hash, so Glide treats them as a single
 * transformation in both its memory and disk caches.
 */
package app.media2;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class FitTopTransformation extends CropBitmapTransformation
{
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitTopTransformation;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This string is the disk-cache key; if the crop output ever changes, the string must
        // change too, or previously cached results would keep being served.
        messageDigest.update("custom.glide.transformations.FitTopTransformation.1".getBytes(Key.CHARSET));
    }

    @Override
    public final int hashCode() {
        return 1731874810;
    }

    @Override
    @NonNull
    public final String toString() {
        return "FitTopTransformation";
    }
}
