package app.permission.factory;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import z1.h_2;

/**
 * Each get call returns a new handler; nothing is cached.
 */
public final class ManageStorageHandlerSupplier implements h_2 {
    @Override
    public Object get() {
        return new PermissionRequestAutoCloseActivity.ManageStorageHandler();
    }
}
