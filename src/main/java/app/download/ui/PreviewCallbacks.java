/*
 * Bundles four unrelated callbacks over one untyped target: a camera preview restart, a favorite
 * toggle on the code preview screen, an impression data setter and an activity result handler for
 * the downloaded list. The toggle looks up the shown content, then either logs CLK_Favorites and
 * opens the add dialog, or logs CLK_RemoveFavorites and deletes the favorite in a parallel task
 * whose result goes to RemoveFavoriteCallback.
 */
package app.download.ui;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;

import app.analytics.EventTracker;
import app.data.tasks.DeleteFavoriteTask;
import app.qrcode.callbacks.RemoveFavoriteCallback;
import app.result.ActivityResultListener;
import app.scan.ui.AddFavoriteDialog;
import app.util.TaskUtils;
import camera.CameraController;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.ContextualData;

import java.util.HashMap;

public final class PreviewCallbacks implements ActivityResultListener, Executable, TitleBar.ButtonClickListener {

    public final Object target;

    public PreviewCallbacks(Object target) {
        this.target = target;
    }

    /**
     * Restarts the preview on the stored surface only when the camera is open; the state check and
     * start happen under c.lock, so the state cannot change between them.
     */
    public void flushIfOpened() {
        CameraController c = (CameraController) target;
        synchronized (c.lock) {
            if (c.state == CameraController.State.OPENED) {
                c.startPreview(c.previewSurface);
            }
        }
    }

    @Override
    public void onClick(View view) {

        PreviewCodeActivity activity = (PreviewCodeActivity) target;
        long favoriteId = activity.dataStore.findIdByContent(activity.content);

        // A negative id means the code is not a favorite yet.
        if (favoriteId < 0L) {

            EventTracker tracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("scene", "CreateResult");
            tracker.trackEvent("CLK_Favorites", params);

            // The add dialog gets the same CreateResult scene that was logged.
            AddFavoriteDialog.newInstance("CreateResult").show(activity.getSupportFragmentManager(), "AddToFavoriteDialogFragment");
            return;
        }

        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("scene", "CreateResult");
        tracker.trackEvent("CLK_RemoveFavorites", params);

        // The listener is set before the task runs, so its result reaches RemoveFavoriteCallback.
        DeleteFavoriteTask task = new DeleteFavoriteTask(activity);
        task.listener = new RemoveFavoriteCallback(activity);
        // The found id is passed as a one-element Long array.
        TaskUtils.executeParallel(task, new Long[]{favoriteId});
    }

    /**
     * The value must be an Integer; it is unboxed into setImimd on the builder held as target.
     */
    @Override
    public void execute(Object value) {
        ((ContextualData.ImpressionData.Builder) target).setImimd((Integer) value);
    }

    @Override
    public void onActivityResult(Object result) {
        Fragment fragment = (DownloadedListFragment) target;
        ActivityResult activityResult = (ActivityResult) result;

        // Only an OK result in a fragment hosted by DownloadManagerActivity finishes it with the
        // guide page URL; other results or hosts are ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK && fragment.getActivity() instanceof DownloadManagerActivity) {

            ((DownloadManagerActivity) fragment.getActivity()).finishWithUrl("file:///android_asset/guide/index.html");

        }

    }
}
