package app.weather2;

import app.compat.InsetsController;
import app.compat.SystemInsets;

import android.os.Build;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Exposes an InsetsController built over the window and its decor view.
 */
public final class WindowInsetsHelper {
    @NonNull
    public final InsetsController controller;

    public WindowInsetsHelper(@NonNull Window window) {
        // The builder is chosen by API level, but its result is not kept.
        if (Build.VERSION.SDK_INT >= 30) {
            new SystemInsets.Api30Builder().build();
        } else if (Build.VERSION.SDK_INT >= 29) {
            new SystemInsets.Api29Builder().build();
        } else {
            new SystemInsets.LegacyBuilder().build();
        }
        controller = new InsetsController(window, window.getDecorView());
    }
}
