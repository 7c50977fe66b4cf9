/*
 * Pads a view's bottom so its content clears the bottom inset. While type 8 is visible it uses
 * that type's bottom inset, otherwise the bottom of the type-519 insets. Left, top and right
 * padding are reset to 0.
 */
package app.ui.callbacks2;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import listeners.ListenerList;

public final class InsetsListener implements OnApplyWindowInsetsListener, ListenerList.Event {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat teatures) {
        WindowInsetsCompat features = teatures;
        int layoutControllerKey = features.getInsets(519).bottom;
        view.setPadding(0, 0, 0, features.isVisible(8) ? features.getInsets(8).bottom : layoutControllerKey);
        // The insets received are returned unchanged. invoke ignores its event.
        return teatures;
    }

    @Override
    public final void invoke(Object obj) {
    }
}
