package app.permission2;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import function.ValueSupplier;

/**
 * Supplies a new exact-alarm permission handler on each get call.
 */
public final class AutoCloseUsageFactory implements ValueSupplier {
    @Override
    public final Object get(){
        return new PermissionRequestAutoCloseActivity.ExactAlarmPermissionHandler();
    }
}
