/*
 * Logs the Boolean result delivered to this ValueCallback, through the shared UrlUtils logger, as
 * the outcome of removing all cookies.
 */
package app.browser.util;

import android.webkit.ValueCallback;

public final class CookieRemoveCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        UrlUtils.logger.log("Remove all cookies, result: " + ((Boolean) value));
    }
}
