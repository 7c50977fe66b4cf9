package themes;

import android.graphics.drawable.Drawable;

/**
 * Supplies the colours that themed dialog rows are drawn with: app.callback2.ActionDispatcher
 * tints a row's icon and sets its action drawable from a Colors.
 */
public final class ThemeProvider {
    private ThemeProvider() {
    }

    /** The tint of a row's icon and the drawable of its action. */
    public static final class Colors {
        private final int iconTint;
        private final Drawable actionDrawable;

        public Colors(int iconTint, Drawable actionDrawable) {
            this.iconTint = iconTint;
            this.actionDrawable = actionDrawable;
        }

        public int iconTint() {
            return iconTint;
        }

        public Drawable actionDrawable() {
            return actionDrawable;
        }
    }
}
