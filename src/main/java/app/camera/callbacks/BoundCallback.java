/*
 * Routes three unrelated callbacks through one holder whose single target field is cast
 * differently in each interface method, so the target's runtime type must match whichever method
 * is called. A tap toggles the image viewer's controls. A permission result either sets a
 * pending-save flag or shows a failure toast. execute passes its argument, as a String, to a
 * builder setter.
 */
package app.camera.callbacks;

import android.widget.Toast;

import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import com.belnorex.activities.ImageViewerCallback;
import com.belnorex.activities.VTImageViewerActivity;

import app.gesture.TapListener;
import app.lifecycle2.Logger2;
import app.permission.PermissionRequester;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.App;

import one.browser.video.downloader.web.navigation.R;

public final class BoundCallback implements Executable, PermissionRequester.PermissionResultCallback, TapListener {

    public final Object target;

    public BoundCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onTap() {
        // With no listener on the adapter the tap does nothing; otherwise the activity's
        // controlsVisible flag decides whether controls are hidden or shown.
        ImageViewerCallback imageListener =
                ((VTImageViewerActivity.ImageAdapter.PhotoHolder) target).imageAdapter.listener;
        if (imageListener == null) {
            return;
        }
        VTImageViewerActivity vTImageViewerActivity = imageListener.activity;
        Logger2 log = VTImageViewerActivity.LOG;
        if (vTImageViewerActivity.controlsVisible) {
            vTImageViewerActivity.hideControls();
        } else {
            vTImageViewerActivity.showControls();
        }
    }

    @Override
    public void onPermissionResult(boolean granted) {
        PreviewCodeActivity previewCodeActivity = (PreviewCodeActivity) target;
        // Granting only sets pendingSave and performs no save here; a denial shows a short toast
        // instead.
        if (granted) {
            previewCodeActivity.pendingSave = true;
            return;
        }
        Logger2 log = PreviewCodeActivity.LOG;
        Toast.makeText(previewCodeActivity, R.string.msg_failed_grant_permission, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void execute(Object obj) {
        ((App.Builder) target).setStorecat((String) obj);
    }
}
