package app.lock.security;

import android.widget.PopupWindow;

/**
 * PopupWindow.OnDismissListener for the security question list.
 */
public final class SecurityQuestionDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Intentionally empty; dismissing the list changes no selection state.
     */
    @Override
    public void onDismiss() {
        // Nothing to do when the question list is dismissed.
    }
}
