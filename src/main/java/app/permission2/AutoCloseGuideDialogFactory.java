/*
 * Returns a new NotificationPermissionHandler on each call, for injection through
 * InstanceProvider.
 */
package app.permission2;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import inject.InstanceProvider;

public final class AutoCloseGuideDialogFactory implements InstanceProvider {
    @Override
    public final Object get(){
        return new PermissionRequestAutoCloseActivity.NotificationPermissionHandler();
    }
}
