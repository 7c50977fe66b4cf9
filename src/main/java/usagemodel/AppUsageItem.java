package usagemodel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.appicon.AppIconModel;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * One app's row on the app usage screen: its package and name, a positive and a negative count,
 * and whether a stop action is offered (worked out once per item by the screen).
 */
public final class AppUsageItem implements AppIconModel {
    public String packageName;
    public String appName;
    public int positiveCount;
    public int negativeCount;
    public boolean stoppable;
    public boolean stoppableResolved;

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

    /** Rows are the same app when the package names match; their content when the counts and name match. */
    public static final class DiffCallback extends DiffUtil.ItemCallback<AppUsageItem> {
        @Override
        public boolean areItemsTheSame(@NonNull AppUsageItem oldItem, @NonNull AppUsageItem newItem) {
            return Objects.equals(oldItem.packageName, newItem.packageName);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AppUsageItem oldItem, @NonNull AppUsageItem newItem) {
            return Objects.equals(oldItem.appName, newItem.appName)
                    && oldItem.positiveCount == newItem.positiveCount
                    && oldItem.negativeCount == newItem.negativeCount;
        }
    }
}
