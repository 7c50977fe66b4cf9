package app.ui.listeners;

import android.widget.PopupWindow;

import com.belnorex.views.VTSecurityQuestionView;

/**
 * Does nothing on dismiss; the next tap opens a fresh popup.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        // Only reads the default index; the value is not used
        int defaultIndex = VTSecurityQuestionView.DEFAULT_INDEX;
    }
}
