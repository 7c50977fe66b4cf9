package app.permission2;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import function.ValueSupplier;

/**
 * Supplies a new notification permission handler on each get call.
 */
public final class AutoCloseGuideDialogFactory implements ValueSupplier {
    @Override
    public final Object get(){
        return new PermissionRequestAutoCloseActivity.NotificationPermissionHandler();
    }
}
