/*
 * Handles a favorite deletion for ScanResultProductActivity. A successful delete shows a short
 * toast and marks the product as not favorite; a failed one changes nothing visible.
 */
package app.qrcode.callbacks;

import android.widget.Toast;

import app.data.tasks.DeleteFavoriteTask;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import one.browser.video.downloader.web.navigation.R;

public final class ProductRemoveFavoriteCallback implements DeleteFavoriteTask.Listener {
    public final ScanResultProductActivity activity;

    public ProductRemoveFavoriteCallback(ScanResultProductActivity a) {
        activity = a;
    }

    @Override
    public void onResult(boolean b) {
        if (b) {
            ScanResultProductActivity a = activity;
            Toast.makeText(a, R.string.toast_remove_from_favorites_success, Toast.LENGTH_SHORT).show();
            // Reached only on success, so the favorite state stays set when deletion fails.
            a.updateFavoriteState(false);
        }
    }
}
