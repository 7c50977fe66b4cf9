/*
 * Logs the Boolean result handed back once a request to remove all cookies finishes.
 */
package app.media2;

import android.webkit.ValueCallback;


public final class CookieClearCallback implements ValueCallback<Boolean> {
    @Override
    public void onReceiveValue(Boolean result) {
        WebBrowserUtils.LOG.debug("Remove all cookies, result: " + result);
    }
}
