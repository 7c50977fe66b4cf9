/*
 * Answers a web page's camera request when the dialog button is pressed. If CAMERA is already
 * held, video capture is granted at once. Otherwise the request is parked on the chrome client, a
 * CameraPermissionResultConsumer is installed on the helper activity and the system prompt is
 * launched; its boolean result later grants or denies the parked request. The consumer must be set
 * before launch so the result reaches it.
 */
package app.titlebar;

import com.welvelix.common.activity.ThinkActivity;
import androidx.core.content.ContextCompat;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.ThWebView;

public final class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    public final ThWebView.ThWebChromeClient webViewHolder;
    public final FragmentActivity activity;
    public final PermissionRequest request;
    public final ThinkActivity permissionHelper;

    public CameraPermissionClickListener(ThWebView.ThWebChromeClient webViewHolder, ThinkActivity activity, PermissionRequest request, ThinkActivity permissionHelper) {
        this.webViewHolder = webViewHolder;
        this.activity = activity;
        this.request = request;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int cameraPermissionState = ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA");
        PermissionRequest permissionRequest = this.request;
        // 0 equals PackageManager.PERMISSION_GRANTED; any other state starts the runtime request.
        if (cameraPermissionState != 0) {
            ThWebView.ThWebChromeClient container = this.webViewHolder;
            // Parked here so the consumer can find it when the result arrives; a newer request
            // overwrites one still pending.
            container.pendingPermissionRequest = permissionRequest;
            CameraPermissionResultConsumer resultConsumer = new CameraPermissionResultConsumer(container);
            ThinkActivity helper = this.permissionHelper;
            helper.booleanResultConsumer = resultConsumer;
            helper.resultLauncher.launch("android.permission.CAMERA");
            return;
        }
        permissionRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
    }
}
