/*
 * Dispatches a View click to one of several unrelated actions, chosen by the kind fixed at
 * construction and applied to target. The constructor only stores the pair, so a mismatch first
 * shows up at a click as a failed cast. The actions are: forwarding an ad click, passing a
 * Function0 to c_2.d, a debounced camera capture, saving an edited favorite label, a video player
 * call, and selecting sort option 0 in a folder view.
 */
package ads.callback;

import android.content.ContentValues;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.moloco.sdk.publisher.NativeAd;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.activities.BaseVideoPlayerActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.analytics.EventTracker;
import app.data.tasks.UpdateFavoriteLabelTask;
import app.history.FavoriteEditCallback;
import app.history.FavoritesFragment;
import app.lifecycle2.Logger2;
import app.qrcode.ui.CaptureCallback;
import app.scan.ui.EditFavoriteDialog;
import app.util.TaskUtils;

import io.bidmachine.rendering.internal.view.privacy.c_2;

import kotlin.jvm.functions.Function0;

import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class ClickHandler implements View.OnClickListener, TitleBar.ButtonClickListener {
    // Selects which click action runs on target.
    public final int kind;
    /**
     * The target's type depends on kind: 0 VaultManager, 1 NoArgSupplier, 2 FindByPicActivity, 3
     * EditFavoriteDialog, 4 BaseVideoPlayerActivity, any other FolderViewerActivity; a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                // nativeAd is set by MolocoNativeAdCallback once an ad exists; until then the
                // click is ignored.
                NativeAd ad = ((VaultManager)this.target).nativeAd;
                if(ad == null) {
                    return;
                }

                ad.handleGeneralAdClick();
                return;
            }
            case 1: {
                c_2.d(((Function0)this.target), view);
                return;
            }
            case 2: {
                FindByPicActivity activity = (FindByPicActivity)this.target;
                // Without a bound ImageCapture the click does nothing and the debounce time stays
                // unchanged.
                if(activity.imageCapture != null) {
                    long now = System.currentTimeMillis();
                    // Clicks within 1000 ms of the last accepted one are dropped. After a click
                    // accepted at 5000 ms, a click at 5600 is ignored and one at 6100 is taken,
                    // because only accepted clicks update lastTakePhotoTime.
                    if(now - activity.lastTakePhotoTime < 1000) {
                        return;
                    }

                    activity.lastTakePhotoTime = now;
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("function", activity.beldeVikType.toLowerCase());
                    tracker.trackEvent("CLK_BeldeVikTakePhoto", params);
                    // A millisecond timestamp names the cache file, so accepted captures, at least
                    // a second apart, get distinct names.
                    String fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
                    File file = new File(activity.getExternalCacheDir(), fileName);
                    // A leftover file with the same name is removed so the capture writes a fresh
                    // file.
                    if(file.exists()) {
                        file.delete();
                    }

                    ContentValues values = new ContentValues();
                    values.put("_display_name", fileName);
                    values.put("mime_type", "image/jpeg");
                    // The relative_path MediaStore column exists only from API 29, so it is added
                    // only there.
                    if(Build.VERSION.SDK_INT > 28) {
                        values.put("relative_path", "Pictures/CameraX-Image");
                    }

                    ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
                    FindByPicActivity.LOG.debug("take photo");
                    // The capture runs asynchronously, and CaptureCallback is invoked on the main
                    // thread through the main executor.
                    activity.imageCapture.takePicture(options, ContextCompat.getMainExecutor(activity), new CaptureCallback(activity));
                    return;
                }

                return;
            }
            case 3: {
                EditFavoriteDialog dialog = (EditFavoriteDialog)this.target;
                // The label is trimmed first, so input made only of spaces counts as empty and
                // shows the toast instead of starting an update.
                String label = dialog.editText.getText().toString().trim();
                FavoritesFragment.FavoritesToken editListener = dialog.editListener;
                if(editListener != null) {
                    String content = dialog.content;
                    FavoritesFragment fragment = editListener.owner;
                    if(TextUtils.isEmpty(label)) {
                        Toast.makeText(fragment.context, fragment.getString(R.string.toast_edit_to_favorite_is_empty), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        UpdateFavoriteLabelTask task = new UpdateFavoriteLabelTask(fragment.context, content, label);
                        task.listener = new FavoriteEditCallback(editListener);
                        // FavoriteEditCallback, built from the same edit listener, is set on the
                        // task before it starts in the background.
                        TaskUtils.executeParallel(task, new Void[0]);
                    }
                }

                // Runs in every branch, including an empty label or no edit listener. The
                // state-loss variant avoids the IllegalStateException a plain dismiss throws after
                // the host has saved its state.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 4: {
                // The video player's delete button: setupViews() deletes the video being played.
                ((BaseVideoPlayerActivity) this.target).setupViews();
                return;
            }
            default: {
                FolderViewerActivity activity = (FolderViewerActivity)this.target;
                Logger2 logger = FolderViewerActivity.logger;
                activity.onSortSelected(0);
                return;
            }
        }
    }
}
