package com.jalnolin.activities.superclasses;

/**
 * Base of the file manager's screens that ask for runtime permissions
 * (permissions.PermissionRequestClickListener requests them on it).
 */
public class PermissionsActivity extends BasicActivity {

    /** Told once the permission that the file manager's home waits on has been answered. */
    public interface ResultCallback {
        void onHomeResult();
    }
}
