package app.compat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface InsetsCallback {
    /**
     * Unlike InsetsListener, this may return null.
     */
    @Nullable
    InsetsPayload onApplyInsets(@NonNull View view, @NonNull InsetsPayload payload);
}
