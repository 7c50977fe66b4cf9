package app.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the window insets of the given types (a WindowInsetsCompat.Type mask) on the
 * given sides: 1 left, 2 top, 4 right, 8 bottom; so (519, 13) keeps the content clear of the
 * system bars at the left, right and bottom. The other sides keep their padding, and the insets
 * are passed on unconsumed.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int insetTypes;
    public final int sides;

    public InsetsPaddingListener(int insetTypes, int sides) {
        this.insetTypes = insetTypes;
        this.sides = sides;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets values = insets.getInsets(insetTypes);
        view.setPadding((sides & 1) != 0 ? values.left : view.getPaddingLeft(),
                (sides & 2) != 0 ? values.top : view.getPaddingTop(),
                (sides & 4) != 0 ? values.right : view.getPaddingRight(),
                (sides & 8) != 0 ? values.bottom : view.getPaddingBottom());
        return insets;
    }
}
