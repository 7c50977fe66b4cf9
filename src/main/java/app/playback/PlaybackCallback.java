/*
 * A listener for license changes, failed license refreshes and errors. Each of the three methods
 * has an empty default, so an implementer overrides only the ones it needs.
 */
package app.playback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.model.LicenseChangeType;

public interface PlaybackCallback {
    default void onLicenseChanged(@NonNull String pluginName,
                                  @NonNull LicenseChangeType type,
                                  @Nullable String message) {
    }

    /** A license refresh of skuGroup failed with errorCode. */
    default void onRefreshFailed(int errorCode,
                                 @NonNull String skuGroup,
                                 @Nullable String errorMessage) {
    }

    default void onError(int errorCode,
                         @NonNull String errorMessage,
                         @Nullable String pluginName) {
    }
}
