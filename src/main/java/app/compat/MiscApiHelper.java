/*
 * Groups unrelated one-call forwarders: clearing a Paint's blend mode, checking the system alert
 * window app op, copying insets into a builder, enabling TLS session tickets, and setting a
 * RenderNode's Y pivot.
 */
package app.compat;

import android.app.AppOpsManager;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public final class MiscApiHelper {
    public static void clearBlendMode(Paint paint) {
        // Passing null removes any blend mode set on the paint.
        paint.setBlendMode(null);
    }

    public static int checkSystemAlertWindowOp(AppOpsManager appOpsManager, int i, String str) {
        // i is the uid and str the package name checked against the op; the result is an
        // AppOpsManager mode value.
        return appOpsManager.unsafeCheckOpNoThrow("android:system_alert_window", i, str);
    }

    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static void applyPivotY(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }
}
