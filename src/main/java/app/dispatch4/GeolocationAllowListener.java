/*
 * Forwards a dialog click to one static helper, together with the stored geolocation callback and
 * origin.
 */
package app.dispatch4;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.za_2;

public final class GeolocationAllowListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * Takes the origin before the callback, the reverse order of GeolocationPromptListener's
     * constructor.
     */
    public GeolocationAllowListener(String str, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        za_2.a(this.callback, this.origin, dialogInterface, i2);
    }
}
