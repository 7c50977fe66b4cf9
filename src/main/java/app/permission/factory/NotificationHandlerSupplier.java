/*
 * Each get call returns a new NotificationPermissionHandler, typed as Object because the Supplier
 * is raw.
 */
package app.permission.factory;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import androidx.core.util.Supplier;

public final class NotificationHandlerSupplier implements Supplier {
    @Override
    public Object get() {
        return new PermissionRequestAutoCloseActivity.NotificationPermissionHandler();
    }
}
