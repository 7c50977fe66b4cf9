/*
 * Refreshes QrCodeListActivity's data once a layout pass has happened, then unregisters itself.
 */
package app.qrcode.ui;

import android.view.ViewTreeObserver;

import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final QrCodeListActivity activity;

    public LayoutReadyListener(QrCodeListActivity qrCodeListActivity) {
        activity = qrCodeListActivity;
    }

    @Override
    public void onGlobalLayout() {
        QrCodeListActivity activity = this.activity;
        activity.refreshData();
        // Removing itself from titleBar's observer after the first callback means refreshData runs
        // once per registration rather than on every later layout pass.
        activity.titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
