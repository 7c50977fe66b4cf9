/*
 * Handles a favorite deletion for PreviewCodeActivity. Success shows a short toast and turns the
 * bookmark icon off through updateBookmarkIcon(false).
 */
package app.qrcode.callbacks;

import android.widget.Toast;

import app.data.tasks.DeleteFavoriteTask;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;

import one.browser.video.downloader.web.navigation.R;

public final class RemoveFavoriteCallback implements DeleteFavoriteTask.Listener {
    public final PreviewCodeActivity activity;

    public RemoveFavoriteCallback(PreviewCodeActivity a) {
        this.activity = a;
    }

    @Override
    public void onResult(boolean b) {
        // A failed deletion leaves the icon as it was and shows no message.
        if (b) {
            PreviewCodeActivity a = activity;
            Toast.makeText(a, R.string.toast_remove_from_favorites_success, Toast.LENGTH_SHORT).show();
            a.updateBookmarkIcon(false);
        }
    }
}
