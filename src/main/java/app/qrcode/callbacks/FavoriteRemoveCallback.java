/*
 * Handles the end of a DeleteFavoriteTask for ScanResultActivity. On success it shows a short
 * toast and clears the activity's favorite state.
 */
package app.qrcode.callbacks;

import android.widget.Toast;

import app.data.tasks.DeleteFavoriteTask;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import one.browser.video.downloader.web.navigation.R;

public final class FavoriteRemoveCallback implements DeleteFavoriteTask.Listener {

    public final ScanResultActivity activity;

    public FavoriteRemoveCallback(ScanResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        final ScanResultActivity scanResultActivity = activity;
        // A false result shows no message and leaves the favorite flag and UI unchanged.
        if (success) {
            Toast.makeText(scanResultActivity, R.string.toast_remove_from_favorites_success, Toast.LENGTH_SHORT).show();
            scanResultActivity.updateFavoriteState(false);
        }
    }
}
