/*
 * Turns the boolean result of the location permission request into the answer for the parked
 * geolocation callback of this origin. A grant allows and retains, a denial refuses without
 * retaining.
 */
package app.titlebar;

import com.welvelix.common.ui.view.ThWebView;

import java.util.function.Consumer;

public final class LocationPermissionResultConsumer implements Consumer {
    public final ThWebView.ThWebChromeClient webViewHolder;
    public final String origin;

    public LocationPermissionResultConsumer(ThWebView.ThWebChromeClient webViewHolder, String origin) {
        this.webViewHolder = webViewHolder;
        this.origin = origin;
    }

    @Override
    public final void accept(Object obj) {
        Boolean isGranted = (Boolean) obj;
        // With no callback parked, because none was set or it was already answered, the result is
        // ignored; clearing it below makes repeats do nothing.
        if (this.webViewHolder.geolocationCallback != null) {
            String origin2 = this.origin;
            if (isGranted) {
                this.webViewHolder.geolocationCallback.invoke(origin2, true, true);
            } else {
                this.webViewHolder.geolocationCallback.invoke(origin2, false, false);
            }
            this.webViewHolder.geolocationCallback = null;
        }
    }
}
