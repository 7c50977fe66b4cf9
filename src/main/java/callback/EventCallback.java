package callback;

import adinfo.AdErrorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EventCallback {
    default void onFailure(
            int adAction,
            @NonNull String cause,
            @Nullable String adUnitId) {
    }

    default void onEvent(@NonNull String eventId,
                         @NonNull AdErrorInfo info,
                         @Nullable String extra) {
    }
}
