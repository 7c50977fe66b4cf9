package apk.icon;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class ApkModelLoaderFactory implements ModelLoaderFactory<String, Drawable> {

    public PackageManager packageManager;

    /**
     * Every loader built here shares this factory's PackageManager, so set it before the first
     * call to build.
     */
    @Override
    public final ModelLoader<String, Drawable> build(MultiModelLoaderFactory factory) {
        ApkFileModelLoader apkFileModelLoader = new ApkFileModelLoader();
        apkFileModelLoader.packageManager = this.packageManager;
        return apkFileModelLoader;
    }

    @Override
    public final void teardown() {
    }
}
