/*
 * Reads an APK file's icon for Glide. The loader fills mPackageManager and mPath before Glide
 * calls loadData, which parses the archive and passes either the icon or a failure to the
 * callback; cancel and cleanup have nothing to release.
 */
package apk.icon;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

public final class ApkIconFetcher implements DataFetcher<Drawable> {
    public PackageManager mPackageManager;
    public String mPath;

    @Override
    @NonNull
    public final Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @Override
    @NonNull
    public final com.bumptech.glide.load.DataSource getDataSource() {
        // LOCAL because the icon comes from a file on the device.
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super Drawable> callback) {
        PackageManager packageManager = this.mPackageManager;
        String str = this.mPath;
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(str, 0);
        // A null result means the file could not be parsed as a package, so the load fails with
        // the path in the message.
        if (packageArchiveInfo == null) {
            callback.onLoadFailed(new Exception("Cannot read package archive: " + str));
            return;
        }
        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
        // Point the archive's info at the file so its icon can be loaded
        applicationInfo.sourceDir = str;
        applicationInfo.publicSourceDir = str;
        callback.onDataReady(applicationInfo.loadIcon(packageManager));
    }
}
