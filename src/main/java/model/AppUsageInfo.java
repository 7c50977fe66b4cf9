package model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.appicon.AppIconModel;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * One app's row on the app usage screen (AppUsageFragment2): its package, its name and how long it
 * was used, in milliseconds.
 */
public final class AppUsageInfo implements AppIconModel {
    public String packageName;
    public String appName;
    public long usageTime;

    @Override
    public String getPackageName() {
        return packageName;
    }

    /** The icon's disk cache key is the package name (AppIconModelLoader loads it by that name). */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(CHARSET));
        }
    }

    /** Rows are the same app when the package names match; their content when the name and usage time match. */
    public static final class DiffCallback extends DiffUtil.ItemCallback<AppUsageInfo> {
        @Override
        public boolean areItemsTheSame(@NonNull AppUsageInfo oldItem, @NonNull AppUsageInfo newItem) {
            return Objects.equals(oldItem.packageName, newItem.packageName);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AppUsageInfo oldItem, @NonNull AppUsageInfo newItem) {
            return Objects.equals(oldItem.appName, newItem.appName) && oldItem.usageTime == newItem.usageTime;
        }
    }
}
