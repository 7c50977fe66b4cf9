/*
 * Recomputes a CardView's padding from its rounded background drawable. It reads the drawable from
 * the CardView$a delegate and syncs the card's compat-padding and corner-overlap flags and the new
 * value into it, redrawing only when something changed. It then sets the delegate's padding: zero
 * on every side without compat padding, or sides derived from the drawable's values.
 */
package app.cardview;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

public final class CardViewHelper {

    /**
     * Only works when cvd is a CardView$a whose field a holds a RoundedCardDrawable; any other
     * type throws ClassCastException.
     */
    public static RoundedCardDrawable getCardBackground(CardDelegate cvd) {
        return (RoundedCardDrawable) ((CardView$a) cvd).a;
    }

    public final void updatePadding(CardDelegate cardView, float radius) {
        CardView$a roundUtils = (CardView$a) cardView;
        RoundedCardDrawable delegate = getCardBackground(cardView);
        boolean useCompatPadding = roundUtils.this$0.getUseCompatPadding();
        CardView element = roundUtils.this$0;
        boolean preventCornerOverlap = element.getPreventCornerOverlap();

        // Skipping the update when all three values already match avoids a needless bounds
        // recompute and redraw.
        if (radius != delegate.padding
                || delegate.useCompatPadding != useCompatPadding
                || delegate.preventCornerOverlap != preventCornerOverlap) {
            delegate.padding = radius;
            delegate.useCompatPadding = useCompatPadding;
            delegate.preventCornerOverlap = preventCornerOverlap;
            delegate.updateBounds(null);
            delegate.invalidateSelf();
        }

        if (!element.getUseCompatPadding()) {
            roundUtils.a(0, 0, 0, 0);
        } else {
            // rad takes the drawable's padding and add takes its radius; Math.ceil rounds each
            // result up, so 3.2 becomes 4 pixels.
            float rad = getCardBackground(cardView).padding;
            float add = getCardBackground(cardView).radius;
            int horizontalPadding = (int) Math.ceil(CardShadowDrawable.calculateHorizontalPadding(rad, add, element.getPreventCornerOverlap()));
            int verticalPadding = (int) Math.ceil(CardShadowDrawable.calculateVerticalPadding(rad, add, element.getPreventCornerOverlap()));
            roundUtils.a(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }
}
