/*
 * Both methods have empty default bodies, so an implementer overrides only the failure or the
 * event notification it needs.
 */
package callback;

import app.billing.model.LicenseChangeType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EventCallback {
    default void onFailure(
            int adAction,
            @NonNull String cause,
            @Nullable String adUnitId) {
    }

    default void onEvent(@NonNull String eventId,
                         @NonNull LicenseChangeType info,
                         @Nullable String extra) {
    }
}
