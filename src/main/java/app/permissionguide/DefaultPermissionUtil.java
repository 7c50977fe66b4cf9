package app.permissionguide;

import app.lifecycle2.Logger2;
import permission.BasePermissionUtil;
import permission.OverlayPermissionChecker;

import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;

/**
 * There is no requestPermission override, so every request goes to the base class. Only types 1,
 * 5, 8, 9 and, when supported, 15 are listed.
 */
public final class DefaultPermissionUtil extends BasePermissionUtil {
    static {
        String tag = Logger2.defaultTag;
    }

    @Override // permission.BasePermissionUtil
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        Logger2 checkerLog = OverlayPermissionChecker.LOG;
        hashSet.add(5);
        hashSet.add(8);
        hashSet.add(9);
        if (OverlayPermissionChecker.isType15Supported()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override // permission.BasePermissionUtil
    public final int checkPermission(int i, Context context) {
        if (i == 1) {
            Logger2 checkerLog = OverlayPermissionChecker.LOG;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (i == 5) {
            return OverlayPermissionChecker.checkType5Permission(context);
        } else {
            if (i == 8) {
                return OverlayPermissionChecker.checkType8Permission(context);
            }
            if (i == 9) {
                return OverlayPermissionChecker.checkAccessibilityPermission(context);
            }
            return i == 15 ? OverlayPermissionChecker.checkType15Permission() : 1;
        }
    }
}
