/*
 * Receives the boolean result of the camera permission prompt and settles the request
 * CameraPermissionClickListener parked on the chrome client, granting video capture or denying it.
 */
package app.titlebar;

import com.welvelix.common.ui.view.ThWebView;

import java.util.function.Consumer;

public final class CameraPermissionResultConsumer implements Consumer {
    public final ThWebView.ThWebChromeClient webViewHolder;

    public CameraPermissionResultConsumer(ThWebView.ThWebChromeClient webViewHolder) {
        this.webViewHolder = webViewHolder;
    }

    @Override
    public final void accept(Object obj) {
        Boolean isGranted = (Boolean) obj;
        // With nothing parked the result is ignored, and clearing afterwards makes a repeated
        // result a no-op.
        if (this.webViewHolder.pendingPermissionRequest != null) {
            if (isGranted) {
                this.webViewHolder.pendingPermissionRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
            } else {
                this.webViewHolder.pendingPermissionRequest.deny();
            }
            this.webViewHolder.pendingPermissionRequest = null;
        }
    }
}
