/*
 * Two thin wrappers: one reads a media format's pixel aspect ratio, defaulting to 1 when absent,
 * and the other builds the system intent that asks to hold the browser role.
 */
package app.media2;

import android.app.role.RoleManager;
import android.content.Intent;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

public final class MediaUtils {
    public static float getPixelAspectRatio(@NonNull MediaFormat format) {
        return format.getFloat("pixel-width-height-ratio-float", 1);
    }

    public static Intent createBrowserRoleIntent(@NonNull RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER);
    }

}
