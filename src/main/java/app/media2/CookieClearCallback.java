package app.media2;

import android.webkit.ValueCallback;

import app.lifecycle2.Logger2;

public final class CookieClearCallback implements ValueCallback<Boolean> {
    @Override
    public void onReceiveValue(Boolean result) {
        final Logger2 log = WebBrowserUtils.LOG;
        log.debug("Remove all cookies, result: " + result);
    }
}
