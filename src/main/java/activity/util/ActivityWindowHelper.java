/*
 * Makes an InMobi ad activity show on top of the lock screen.
 */
package activity.util;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class ActivityWindowHelper {

    public static void showOverLockScreen(InMobiAdActivity inMobiAdActivity) {
        inMobiAdActivity.setShowWhenLocked(true);
    }
}
