/*
 * Declares one method that takes a ContentInfoCompat and returns another one or null.
 */
package app.compat;

import androidx.annotation.NonNull;
import androidx.core.view.ContentInfoCompat;
import androidx.annotation.Nullable;

public interface InsetsConsumer {
    @Nullable
    ContentInfoCompat dispatchInsets(@NonNull ContentInfoCompat payload);
}
