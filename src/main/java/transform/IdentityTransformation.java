/*
 * Stateless Glide Transformation, shared through the raw-typed TRANSFORM constant so that one
 * instance serves any resource type.
 */
package transform;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/** Transformation that hands back the resource unchanged. */
public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation TRANSFORM = new IdentityTransformation<>();

    /**
     * Writes nothing to the digest, so applying this transformation adds no bytes to Glide's cache
     * key.
     */
    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
    }

    @NonNull
    @Override
    public final Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
