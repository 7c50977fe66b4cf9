/*
 * Handles the outcome of deleting a favorite from ScanResultActivity. On success it shows the
 * deleted toast and marks the result as not favorited through updateFavoriteState(false); a
 * failure is ignored.
 */
package app.qrcode.ui;

import android.widget.Toast;

import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import app.qrcode.tasks.DeleteFavoriteTask;

public final class ToastResultCallback implements DeleteFavoriteTask.DeleteFavoriteListener {

    public final ScanResultActivity activity;

    public ToastResultCallback(ScanResultActivity target) {
        activity = target;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            ScanResultActivity context = activity;
            Toast.makeText(context, R.string.message_save_code_deleted, Toast.LENGTH_SHORT).show();
            context.updateFavoriteState(false);
        }
    }
}
