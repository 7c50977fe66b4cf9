/*
 * Implements several callback interfaces over one untyped target. Each callback casts the target
 * to the type it expects, so an instance only serves the callback that matches the object it was
 * built with. Any other callback throws ClassCastException.
 */
package app.download.ui;

import app.dialog.click.ScanResultDialog;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivityHolder;
import com.sollevik.feature.browser.ui.view.WebBrowserErrorView;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import app.zoom.OnScaleChangeListener;

public final class MultiEventListener implements WebBrowserErrorView.ReloadListener, ListenerSet.Event,
        ScanResultProductActivity.CodeBitmapCallback, OnScaleChangeListener {

    public final Object target;

    /**
     * @param obj 被代理的对象
     */
    public MultiEventListener(Object obj) {
        target = obj;
    }

    @Override
    public void onResult(boolean z) {
        ScanResultProductActivity activity = (ScanResultProductActivity) target;
        // Showing a dialog fragment after the state is saved throws IllegalStateException, so the
        // sheet is skipped instead.
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            new ScanResultDialog().show(activity.getSupportFragmentManager(), "ShowCodeSheet");
        }
    }

    @Override
    public void onScale(float f) {
        DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder photoViewHolder =
                (DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder) target;
        float scale = photoViewHolder.photoView.getScale();
        // Controls are hidden only when both the reported factor and the photo view's current
        // scale exceed 1; for example, f=1.2 with scale 1.5 hides them, while f=0.8 does nothing.
        if (f > 1.0f && scale > 1.0f) {
            DownloadTaskPhotoViewActivityHolder itemListener = photoViewHolder.adapter.itemListener;
            // A holder whose adapter has no itemListener ignores the zoom.
            if (itemListener != null) {
                itemListener.activity.hideControls();
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.l0_2.c((io.bidmachine.media3.exoplayer.g1_2) target, (Player.Listener) obj);
    }

}
