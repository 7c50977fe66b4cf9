package permissionlib;

/**
 * What a pending permission request waits with: the util that asked (a PermissionUtil) and its
 * gate (a PermissionGate), read back by PermissionGate.onPermissionGranted.
 */
public final class PermissionCallback {
    public final Object util;
    public final Object gate;

    public PermissionCallback(Object util, Object gate) {
        this.util = util;
        this.gate = gate;
    }
}
