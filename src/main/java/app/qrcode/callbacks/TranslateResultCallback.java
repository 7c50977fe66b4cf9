/*
 * Logs the result of a script run in SimpleWebBrowserActivity together with the string given at
 * construction, which SimpleWebViewClient fills with the page url.
 */
package app.qrcode.callbacks;

import android.webkit.ValueCallback;

import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

public final class TranslateResultCallback implements ValueCallback<String> {
    public final String script;

    public TranslateResultCallback(String script) {
        this.script = script;
    }

    @Override
    public void onReceiveValue(String value) {
        SimpleWebBrowserActivity.LOG.debug("onReceiveValue s = " + script + value);
    }
}
