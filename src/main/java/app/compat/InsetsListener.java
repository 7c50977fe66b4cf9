package app.compat;

import android.view.View;

import androidx.annotation.NonNull;

public interface InsetsListener {
    /**
     * Must return a non-null state, even when nothing changes.
     */
    @NonNull
    WindowInsetsState applyInsets(@NonNull View view, @NonNull WindowInsetsState windowInsetsState);
}
