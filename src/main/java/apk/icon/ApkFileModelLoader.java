/*
 * Lets Glide load an APK file's icon from its path: handles accepts paths by suffix, and
 * buildLoadData pairs a path-based cache key with an ApkIconFetcher.
 */
package apk.icon;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public final class ApkFileModelLoader implements ModelLoader<String, Drawable> {

    /**
     * Passed to each fetcher, which uses it to parse the archive.
     */
    public PackageManager packageManager;

    @Override
    public final boolean handles(String obj) {
        String str = obj;
        // Without this check substring would get a negative start and throw on a string like "ab".
        if (str.length() < 4) {
            return false;
        }
        String substring = str.substring(str.length() - 4, str.length());
        return substring.toLowerCase().equals(".apk");
    }

    @Nullable
    @Override
    public final ModelLoader.LoadData<Drawable> buildLoadData(String obj, int width, int height, Options options) {
        String str = obj;
        ObjectKey objectKey = new ObjectKey(str);
        ApkIconFetcher apkIconFetcher = new ApkIconFetcher();
        apkIconFetcher.mPackageManager = this.packageManager;
        apkIconFetcher.mPath = str;
        return new ModelLoader.LoadData<>(objectKey, apkIconFetcher);
    }
}
