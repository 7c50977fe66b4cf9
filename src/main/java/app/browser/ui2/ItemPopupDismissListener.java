/*
 * However the sort popup closes, the image select bar's spinner icons are reset through the
 * popup's listener and its holder. With no listener, nothing happens.
 */
package app.browser.ui2;

import android.widget.PopupWindow;

public final class ItemPopupDismissListener implements PopupWindow.OnDismissListener {
    public final SortPopupWindow popup;

    public ItemPopupDismissListener(SortPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        SizeSelectListener listener = this.popup.listener;
        if (listener != null) {
            listener.holder.imageSelectBar.spinnerLayout.resetSpinnerIcons();
        }
    }
}
