package app.glide;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The Glide model of an installed app's icon: the package name, which is also its cache key.
 * app.appicon.AppIconModelLoader loads the icon from the package manager.
 */
public final class AppIconModel implements app.appicon.AppIconModel {
    public final String packageName;

    public AppIconModel(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppIconModel)) {
            return false;
        }
        String other = ((AppIconModel) o).packageName;
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
