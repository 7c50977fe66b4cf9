/*
 * Forwards a ThreeOptionPopup's dismissal to the popup's listener, read at dismiss time and
 * skipped when null.
 */
package ui.home;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final ThreeOptionPopup popup;

    public PopupDismissListener(ThreeOptionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (this.popup.listener != null) {
            this.popup.listener.onPopupDismissed();
        }
    }
}
