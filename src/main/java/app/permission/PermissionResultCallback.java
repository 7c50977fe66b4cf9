package app.permission;

/**
 * Hears the outcome of a runtime permission request: runs the grant action when every requested
 * permission was granted, else the denial action (either may be null).
 */
public final class PermissionResultCallback implements PermissionRequester.PermissionResultCallback {
    public final Runnable onGranted;
    public final Runnable onDenied;

    public PermissionResultCallback(Runnable onGranted, Runnable onDenied) {
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override
    public void onPermissionResult(boolean result) {
        Runnable action = result ? onGranted : onDenied;
        if (action != null) {
            action.run();
        }
    }
}
