/*
 * No-op image transformation that returns the given resource unchanged and ignores the context and
 * target size. A single shared raw-typed INSTANCE is provided for reuse.
 */
package app.imaging;

import imageload.ImageTransformation;

import android.content.Context;

import androidx.annotation.NonNull;

import imageresource.Resource;

import java.security.MessageDigest;

/**
 * Default implementation for {@link ImageTransformation} that does not perform any transformation.
 **/
@SuppressWarnings("rawtypes")
public final class IdentityTransformation<T> implements ImageTransformation<T> {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @NonNull
    @Override
    public final Resource<T> transform(@NonNull Context context,
                                       @NonNull Resource<T> resource,
                                       int outWidth,
                                       int outHeight) {
        // The same resource object is returned, so callers get no new resource to manage.
        return resource;
    }

    /**
     * Nothing is written to the digest, so this transformation contributes nothing to any key
     * built from it.
     */
    @Override
    public final void updateDigest(@NonNull MessageDigest digest) {

    }

}
