/*
 * Answers a page's geolocation prompt when the dialog button is pressed. If fine or coarse
 * location is already granted, the origin is allowed and the choice retained at once. Otherwise
 * the callback is parked on the chrome client, a LocationPermissionResultConsumer bound to the
 * origin is installed on the helper activity, and one runtime permission is requested. Its boolean
 * result later settles the parked callback.
 */
package app.titlebar;

import com.welvelix.common.activity.ThinkActivity;
import androidx.core.content.ContextCompat;
import app.file2.AppUtils;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.webkit.GeolocationPermissions;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.ThWebView;

public final class LocationPermissionClickListener implements DialogInterface.OnClickListener {
    public final ThWebView.ThWebChromeClient webViewHolder;
    public final FragmentActivity activity;
    public final GeolocationPermissions.Callback callback;
    public final ThinkActivity permissionHelper;
    public final String origin;

    public LocationPermissionClickListener(ThWebView.ThWebChromeClient webViewHolder, ThinkActivity activity, GeolocationPermissions.Callback callback, ThinkActivity permissionHelper, String origin) {
        this.webViewHolder = webViewHolder;
        this.activity = activity;
        this.callback = callback;
        this.permissionHelper = permissionHelper;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int hasFineLocation = ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION");
        // Holding either fine or coarse location falls through to the immediate allow at the end.
        if (hasFineLocation != 0) {
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                String permission = "android.permission.ACCESS_FINE_LOCATION";
                // Asks for coarse location unless AppUtils.hasRequestedPermission reports it for
                // this activity, in which case fine location is requested.
                if (!AppUtils.hasRequestedPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION")) {
                    permission = "android.permission.ACCESS_COARSE_LOCATION";
                }
                GeolocationPermissions.Callback callback2 = this.callback;
                ThWebView.ThWebChromeClient container = this.webViewHolder;
                container.geolocationCallback = callback2;
                LocationPermissionResultConsumer resultConsumer = new LocationPermissionResultConsumer(container, this.origin);
                ThinkActivity helper = this.permissionHelper;
                helper.booleanResultConsumer = resultConsumer;
                helper.resultLauncher.launch(permission);
                return;
            }
        }
        // Arguments are origin, allow = true and retain = true.
        this.callback.invoke(this.origin, true, true);
    }
}
