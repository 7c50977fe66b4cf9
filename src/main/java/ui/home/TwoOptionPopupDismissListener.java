/*
 * Passes a TwoOptionPopup's dismissal on to its listener, which is read at dismiss time and
 * skipped when null.
 */
package ui.home;

import android.widget.PopupWindow;

public final class TwoOptionPopupDismissListener
        implements PopupWindow.OnDismissListener {

    public final TwoOptionPopup popup;

    public TwoOptionPopupDismissListener(TwoOptionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (this.popup.listener!= null) {
            this.popup.listener.onPopupDismissed();
        }
    }
}
