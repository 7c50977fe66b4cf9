/*
 * Reduces the location permission launcher's map of answers to one flag and passes it to whichever
 * of the two callbacks the chosen constructor set; the other stays null.
 */
package permission;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Hears the outcome of the location permission launcher and passes on whether every requested
 * permission was granted.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final PermissionRequester.ResultCallback resultCallback;
    public final PermissionRequester.Callback callback;

    public PermissionResultCallback(PermissionRequester.ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        this.callback = null;
    }

    public PermissionResultCallback(PermissionRequester.Callback callback) {
        this.resultCallback = null;
        this.callback = callback;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // A null or empty map counts as not granted. Any false or null answer also denies; for
        // example, fine true with coarse false gives false.
        boolean allGranted = result != null && !result.isEmpty();
        if (result != null) {
            for (Boolean granted : result.values()) {
                if (!Boolean.TRUE.equals(granted)) {
                    allGranted = false;
                    break;
                }
            }
        }
        // Each constructor sets exactly one callback, so only one of them is told.
        if (resultCallback != null) {
            resultCallback.onLocationPermissionResult(allGranted);
        } else if (callback != null) {
            callback.onPermissionResult(allGranted);
        }
    }
}
