package app.qrcode.callbacks;

import android.view.ViewTreeObserver;

import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

/**
 * Global layout listener for {@link QrCodeListActivity}'s title bar: calls
 * {@code refreshData()} on the first layout pass and then removes itself.
 */
public final class QrCodeListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final QrCodeListActivity activity;

    public QrCodeListLayoutListener(QrCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.refreshData();
        // Removing itself after the first call keeps later layout passes, which fire often, from
        // refreshing the data again.
        activity.titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
