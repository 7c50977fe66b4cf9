/*
 * Keeps the player view's popup window placed by its right edge, lifted by its own height plus a
 * margin, whenever the anchor view changes size while the popup is showing.
 */
package app.ui.helpers;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

/**
 * Re-positions the popup window when the view's size changes.
 */
public final class PopupLayoutListener implements View.OnLayoutChangeListener {

    public final StyledPlayerControlView playerView;

    public PopupLayoutListener(StyledPlayerControlView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onLayoutChange(
            View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        final int popupWindowMargin = playerView.l;
        PopupWindow popupWindow = playerView.k;
        // Only a change in width or height counts, so a move at the same size leaves the popup
        // where it is.
        boolean changed = (right - left != oldRight - oldLeft)
                || (bottom - top != oldBottom - oldTop);
        if (changed && popupWindow.isShowing()) {
            playerView.q();
            // Example: a player 1080 wide, a popup 400 by 300 and a margin of 16 give x = 1080 -
            // 400 - 16 = 664 and y = -300 - 16 = -316; passing -1 for width and height keeps the
            // popup's current size.
            int x = playerView.getWidth() - popupWindow.getWidth() - popupWindowMargin;
            int y = -popupWindow.getHeight() - popupWindowMargin;
            popupWindow.update(view, x, y, -1, -1);
        }
    }
}
