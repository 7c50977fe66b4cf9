package display;

import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Made once per weather screen from its window: windowController sets whether the status and
 * navigation bars draw light (dark icons) or dark content.
 */
public final class StatusBarController {
    @NonNull
    public final WindowInsetsControllerCompat windowController;

    public StatusBarController(@NonNull Window window) {
        windowController = new WindowInsetsControllerCompat(window, window.getDecorView());
    }
}
