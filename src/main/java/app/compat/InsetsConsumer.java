package app.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface InsetsConsumer {
    /**
     * May return null; the payload passed in must not be null.
     */
    @Nullable
    InsetsPayload dispatchInsets(@NonNull InsetsPayload payload);
}
