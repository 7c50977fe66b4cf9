/*
 * Drives the book page in its WebView. While a page loads, a timer posts work to the main thread
 * every 500 ms. When loading ends, the timer is stopped and, unless a titled book result is
 * already stored, the book script runs and BookMinJsResultCallback handles its value.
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

public final class BookProductWebViewClient extends StrictWebViewClient {

	public final ScanResultProductActivity activity;

	public BookProductWebViewClient(ScanResultProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		ScanResultProductActivity activity = this.activity;
		Timer timer = activity.bookTimer;
		if (timer != null) {
			timer.cancel();
			activity.bookTimer = null;
		}
		ProductInfo productInfo = activity.bookProductInfo;
		// Only a null title lets the script run; any non-null title, even an empty one, ends here.
		if (productInfo != null && productInfo.title != null) {
			return;
		}
		if (activity.bookMinJsEnabled) {
			activity.bookWebView.evaluateJavascript(activity.bookMinJs, new BookMinJsResultCallback(activity));
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		ScanResultProductActivity activity = this.activity;
		// An existing timer is reused, so each page start adds one more 500 ms task to it.
		if (activity.bookTimer == null) {
			activity.bookTimer = new Timer();
		}
		activity.bookTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				MainThreadRunner.post(new com.ironsource.E_2(this, 17));
			}
		}, 0, 500);
	}
}
