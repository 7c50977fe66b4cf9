/*
 * Web view client for the product page of ScanResultProductActivity. Each page start schedules a
 * task on the activity's timer that posts to MainThreadHandler every 500 ms. A finished page
 * cancels that timer and may run the activity's subtitle as script, with PriceJsCallback receiving
 * the result.
 */
package app.qrcode.callbacks;

import android.graphics.Bitmap;
import android.webkit.WebView;

import app.lifecycle2.MainThreadHandler;
import app.titlebar.StrictWebViewClient;
import com.ironsource.di_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class ProductPageWebViewClient extends StrictWebViewClient {

    public final ScanResultProductActivity activity;

    public ProductPageWebViewClient(ScanResultProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        final ScanResultProductActivity a = activity;
        // Cancel stops every task on this timer. It is then set to null because a cancelled Timer
        // rejects new tasks, so the next page start must create a fresh one.
        if (a.timer != null) {
            a.timer.cancel();
            a.timer = null;
        }
        // The page script (js/qrscanner.min.js, handed over through showDeviceName) runs only when
        // no product title has been extracted yet and the script has arrived.
        if (a.primaryDetails == null || a.primaryDetails.title == null) {
            if (a.hasSubtitle) {
                a.upczillaWebView.evaluateJavascript(a.subtitle, new PriceJsCallback(a));
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        final ScanResultProductActivity a = activity;
        // An existing timer is reused, so two page starts before a finish leave two tasks, each
        // firing every 500 ms.
        if (a.timer == null) {
            a.timer = new Timer();
        }
        a.timer.schedule(new TimerTask() {
            public void run() {
                MainThreadHandler.post(new di_2(this, 3));
            }
        }, 0, 500);
    }
}
