/*
 * Must be registered through setOnDismissListener for the clearing to run, and it keeps a
 * reference to the popup it clears.
 */
package ui.popup;

import android.widget.PopupWindow;

/**
 * popup 消失时清除其监听器。
 */
public final class PopupDismissHandler implements PopupWindow.OnDismissListener {

    public final AnchorPopup popup;

    public PopupDismissHandler(AnchorPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.dismissListener = null;
    }
}
