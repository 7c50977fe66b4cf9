/*
 * Dismiss listener that does nothing; the security question popup installs it.
 */
package app.ui.listeners;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
    }
}
