/*
 * Drives the product page in its WebView with the same flow as the book page: a 500 ms main-thread
 * timer runs while the page loads. When loading ends the timer stops, and if no titled product
 * info is stored and minJsEnabled is set, minJs runs and MinJsResultCallback handles its value.
 */
package app.qrcode.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;

import app.log2.MainThreadRunner;
import app.qrcode.Product.ProductInfo;
import app.titlebar.StrictWebViewClient;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class ProductWebViewClient extends StrictWebViewClient {

	public final ScanResultProductActivity activity;

	public ProductWebViewClient(ScanResultProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		ScanResultProductActivity activity = this.activity;
		Timer timer = activity.productTimer;
		if (timer != null) {
			timer.cancel();
			activity.productTimer = null;
		}

		ProductInfo productInfo = activity.productInfo;
		// A non-null title, even an empty one, skips the script.
		if (productInfo != null && productInfo.title != null) {
			return;
		}
		if (activity.minJsEnabled) {
			activity.productWebView.evaluateJavascript(activity.minJs, new MinJsResultCallback(activity));
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		ScanResultProductActivity activity = this.activity;
		// A timer left from an earlier page is reused rather than replaced, so each page start
		// adds another task to it.
		if (activity.productTimer == null) {
			activity.productTimer = new Timer();
		}
		activity.productTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				MainThreadRunner.post(new com.vungle.ads.internal.a_2(this, 26));
			}
		}, 0, 500);
	}
}
