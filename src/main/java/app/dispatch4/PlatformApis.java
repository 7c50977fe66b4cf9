/*
 * Static wrappers around single platform calls that create a RenderNode named "Compose", clear a
 * NotificationManager's notification delegate and force navigation bar contrast on a Window.
 */
package app.dispatch4;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.view.Window;

public final class PlatformApis {

    public static RenderNode createComposeRenderNode() {
        return new RenderNode("Compose");
    }

    public static void disableNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static void enforceNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }
}
