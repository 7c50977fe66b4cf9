/*
 * Dialog click listener for a geolocation prompt, whose mode chooses between handing the click to
 * a static helper and denying the stored origin outright.
 */
package app.dispatch4;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.za_2;

public final class GeolocationPromptListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationPromptListener(GeolocationPermissions.Callback callback, String str, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.origin = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        switch (this.mode) {
            case 0:
                za_2.b(this.callback, this.origin, dialogInterface, i2);
                return;
            default:
                // Every mode except 0 denies the origin and passes false for retain, so the choice
                // is not remembered.
                this.callback.invoke(this.origin, false, false);
                return;
        }
    }
}
