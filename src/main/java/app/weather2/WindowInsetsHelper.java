package app.weather2;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Exposes a WindowInsetsControllerCompat built over the window and its decor view.
 */
public final class WindowInsetsHelper {
    @NonNull
    public final WindowInsetsControllerCompat controller;

    public WindowInsetsHelper(@NonNull Window window) {
        // WindowInsetsCompat.Builder picks its implementation by API level; its result is not
        // kept.
        new WindowInsetsCompat.Builder().build();
        controller = new WindowInsetsControllerCompat(window, window.getDecorView());
    }
}
