/*
 * Handles the outcome of deleting a favorite from PreviewCodeActivity. On success it shows the
 * deleted toast and turns the bookmark icon off; on failure nothing happens.
 */
package app.qrcode.ui;

import android.widget.Toast;

import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import app.qrcode.tasks.DeleteFavoriteTask;

public final class ResultCallback implements DeleteFavoriteTask.DeleteFavoriteListener {

    public final PreviewCodeActivity activity;

    public ResultCallback(PreviewCodeActivity target) {
        activity = target;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            PreviewCodeActivity context = activity;
            Toast.makeText(context, R.string.message_save_code_deleted, Toast.LENGTH_SHORT).show();
            context.updateBookmarkIcon(false);
        }
    }
}
