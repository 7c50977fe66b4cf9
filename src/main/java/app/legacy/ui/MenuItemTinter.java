/*
 * Keeps a single highlighted action button. applyTint returns the previously tinted button to
 * defaultColor, then tints the new item's action view with activeColor and remembers it.
 */
package app.legacy.ui;

import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ImageView;

public final class MenuItemTinter {
    public ImageButton button;
    public int defaultColor;
    public int activeColor;

    public final void applyTint(MenuItem item) {
        ImageView current = this.button;
        if (current != null) {
            current.setColorFilter(this.defaultColor);
        }
        if (item.getActionView() != null) {
            // The action view must be an ImageButton, or this cast throws.
            ImageButton sealed = (ImageButton) item.getActionView();
            this.button = sealed;
            sealed.setColorFilter(this.activeColor);
        }
    }
}
