package transform;

import X3.l_2;

import Z3.v_2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/** Transformation that hands back the resource unchanged. */
public final class IdentityTransformation<T> implements l_2<T> {
    /**
     * Holds no state, so one shared raw-typed instance serves every resource type.
     */
    public static final IdentityTransformation TRANSFORM = new IdentityTransformation<>();

    @Override // X3.l_2
    public final void a(@NonNull MessageDigest digest) {
    }

    @NonNull
    @Override // X3.l_2
    public final v_2<T> b(@NonNull Context context, @NonNull v_2<T> resource, int outWidth, int outHeight) {
        // The size arguments are ignored and the same resource object comes back.
        return resource;
    }
}
