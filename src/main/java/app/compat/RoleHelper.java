/*
 * Forwards single calls to request the browser role intent, read integer format values, set
 * RenderNode Z rotation and save CoordinatorLayout styleable attribute data.
 */
package app.compat;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import one.browser.video.downloader.web.navigation.R;

public final class RoleHelper {
    public static Intent createBrowserRoleIntent(RoleManager roleManager) {
        // The returned intent only describes the request; the caller still has to launch it, for
        // example with startActivityForResult.
        return roleManager.createRequestRoleIntent("android.app.role.BROWSER");
    }

    public static int getIntegerOrDefault(MediaFormat mediaFormat, String str) {
        // Reads any key the caller names; a missing key yields 0.
        return mediaFormat.getInteger(str, 0);
    }

    public static void applyRotationZ(RenderNode renderNode, float f) {
        renderNode.setRotationZ(f);
    }

    public static void saveCoordinatorStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // coordinatorLayoutStyle is the default style attribute, and 0 means no default style
        // resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }
}
