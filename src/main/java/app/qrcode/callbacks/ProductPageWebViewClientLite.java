package app.qrcode.callbacks;

import android.graphics.Bitmap;
import android.webkit.WebView;

import app.lifecycle2.MainThreadHandler;
import app.titlebar.StrictWebViewClient;
import com.applovin.impl.adview.s_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Same polling flow as ProductPageWebViewClient, but it uses only the lite fields, so the two
 * clients never share a timer or web view.
 */
public final class ProductPageWebViewClientLite extends StrictWebViewClient {

    public final ScanResultProductActivity activity;

    public ProductPageWebViewClientLite(ScanResultProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        final ScanResultProductActivity a = activity;
        if (a.backupTimer != null) {
            a.backupTimer.cancel();
            a.backupTimer = null;
        }
        // The book script (js/qrscanner_book.min.js, handed over through showMediaUrl) runs only
        // when no second product title exists yet and the script has arrived.
        if (a.secondaryDetails == null || a.secondaryDetails.title == null) {
            if (a.hasMediaUrl) {
                a.itemDbWebView.evaluateJavascript(a.mediaUrl, new ScanPriceJsCallback(a));
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        final ScanResultProductActivity a = activity;
        // Reusing backupTimer stacks one more 500 ms task per page start. All stop together when the
        // page finishes.
        if (a.backupTimer == null) {
            a.backupTimer = new Timer();
        }
        a.backupTimer.schedule(new TimerTask() {
            public void run() {
                // Timer threads are not the UI thread, hence the post.
                MainThreadHandler.post(new s_2(this, 3));
            }
        }, 0, 500);
    }
}
