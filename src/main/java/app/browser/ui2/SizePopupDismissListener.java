/*
 * On any dismiss of the size popup, resets the image select bar's spinner icons through
 * dismissListener's holder. Without a listener, nothing happens.
 */
package app.browser.ui2;

import android.widget.PopupWindow;

public final class SizePopupDismissListener implements PopupWindow.OnDismissListener {
    public final SizePopup popup;

    public SizePopupDismissListener(SizePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        SizeLabelSelectListener listener = this.popup.dismissListener;
        if (listener != null) {
            listener.holder.imageSelectBar.spinnerLayout.resetSpinnerIcons();
        }
    }
}
