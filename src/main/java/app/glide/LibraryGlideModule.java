package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.m_2;

public abstract class LibraryGlideModule {
    /**
     * The default registers nothing; subclasses override this to add their components.
     */
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.c_2 glide, @NonNull m_2 registry) {
    }
}
