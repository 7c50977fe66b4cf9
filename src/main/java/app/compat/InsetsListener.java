/*
 * Declares one method that maps a view and its WindowInsetsCompat to a non-null
 * WindowInsetsCompat.
 */
package app.compat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    @NonNull
    WindowInsetsCompat applyInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsetsState);
}
