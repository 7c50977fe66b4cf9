package app.glide;

import com.bumptech.glide.module.LibraryGlideModule;
import com.sollevik.common.glide.WebBrowserGlideModule;

public abstract class AppGlideModuleBase extends LibraryGlideModule {
    public void onRegister() {
    }

    /**
     * True for every subclass except WebBrowserGlideModule and its own subclasses.
     */
    public boolean isNotBrowserModule() {
        return !(this instanceof WebBrowserGlideModule);
    }
}
