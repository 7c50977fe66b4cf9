package apk.icon;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import d4.q_2;
import d4.r_2;
import d4.u_2;

public final class ApkModelLoaderFactory implements r_2<String, Drawable> {

    public PackageManager packageManager;

    /**
     * Every loader built here shares this factory's PackageManager, so set it before the first
     * call to b.
     */
    @Override
    public final q_2<String, Drawable> b(u_2 factory) {
        ApkFileModelLoader apkFileModelLoader = new ApkFileModelLoader();
        apkFileModelLoader.packageManager = this.packageManager;
        return apkFileModelLoader;
    }
}
