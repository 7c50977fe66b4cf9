/*
 * Popup dismiss listener that does nothing when the popup closes.
 */
package app.browser.ui;

import android.widget.PopupWindow;

public final class EmptyDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {

    }
}
