package layout;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Views of an overlay laid out around a preview: a header, start and end views, a footer, and a
 * row of buttons split between a left and a right group, where the right group ends with a more
 * button. compact tells whether the overlay currently uses its compact mode.
 */
public final class OverlayLayoutHelper {
    public View rootView;
    public View headerView;
    public View startView;
    public View endView;
    public View footerView;
    public boolean compact;

    public View container;
    public ViewGroup leftLayout;
    public ViewGroup rightLayout;
    public View leadingView;
    public View moreButton;
    public View hintView;
    public Animator showHintAnimator;
    public Animator hideHintAnimator;

    /**
     * The view's width plus its left and right margins. A missing view counts as zero.
     */
    public static int widthWithMargins(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            width += params.leftMargin + params.rightMargin;
        }
        return width;
    }
}
