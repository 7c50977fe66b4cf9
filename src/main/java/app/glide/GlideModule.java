package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.m_2;

/**
 * GlideModuleParser loads implementations by class name, so each needs a no-arg constructor.
 */
@Deprecated
public interface GlideModule {

    void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.c_2 glide, @NonNull m_2 registry);

}
