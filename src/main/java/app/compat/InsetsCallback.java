/*
 * Declares one callback that takes a view and a ContentInfoCompat and returns a ContentInfoCompat
 * or null.
 */
package app.compat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ContentInfoCompat;
import androidx.annotation.Nullable;

public interface InsetsCallback {
    @Nullable
    ContentInfoCompat onApplyInsets(@NonNull View view, @NonNull ContentInfoCompat payload);
}
