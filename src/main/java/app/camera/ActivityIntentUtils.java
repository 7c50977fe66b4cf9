/*
 * Tells whether an intent resolves to an activity that accepts the default category, as
 * startActivity needs, so a caller can check before launching it.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 用于判断Intent对应的Activity是否可以执行
 */
public final class ActivityIntentUtils {

    public static boolean canResolveIntent(Activity activity, Intent intent) {
        return activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }
}
