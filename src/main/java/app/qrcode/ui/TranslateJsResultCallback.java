/*
 * Logs the value a browser page script returns, prefixed by the string given at construction,
 * which BrowserWebViewClient passes as the page URL.
 */
package app.qrcode.ui;

import android.webkit.ValueCallback;

import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

public final class TranslateJsResultCallback implements ValueCallback {

	public final String script;

	public TranslateJsResultCallback(String script) {
		this.script = script;
	}

	@Override
	public void onReceiveValue(Object value) {
		String tmp = (String) value;
		SimpleWebBrowserActivity.LOG.debug("onReceiveValue s = " + this.script + tmp);
	}
}
