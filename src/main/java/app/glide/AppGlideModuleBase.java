/*
 * Common base for Glide modules, built on Glide's imported LibraryGlideModule and deprecated
 * GlideModule types. The empty applyOptions leaves the GlideBuilder unchanged, and
 * isNotBrowserModule tells WebBrowserGlideModule apart from other subclasses.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;
import com.sollevik.common.glide.WebBrowserGlideModule;

/**
 * Glide finds its subclass WebBrowserGlideModule through the manifest's GlideModule meta-data.
 */
public abstract class AppGlideModuleBase extends LibraryGlideModule implements GlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    /**
     * instanceof also matches subclasses of WebBrowserGlideModule, so those return false too.
     */
    public boolean isNotBrowserModule() {
        return !(this instanceof WebBrowserGlideModule);
    }
}
