package app.qrcode.callbacks;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.analytics.EventTracker;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import qrscan.result.ProductDetailsParser;
import qrscan.result.ProductInfo;

import java.util.List;
import java.util.Timer;

/**
 * Handles the string the page script returns for the book price lookup.
 */
public final class ScanPriceJsCallback implements ValueCallback {

    public final ScanResultProductActivity activity;

    public ScanPriceJsCallback(ScanResultProductActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        String str = (String) value;
        app.logging.LogHelper.log("book min js value = ", str, ScanResultProductActivity.LOG);
        if (str != null) {
            // Unescapes quotes, so {\"a\":1} becomes {"a":1}.
            String jsonStr = str.replace("\\\"", "\"");
            // Results of two characters or fewer are ignored entirely.
            if (jsonStr.length() > 2) {
                jsonStr = com.applovin.mediation.adapters.b_2.b(1, 1, jsonStr);
                ScanResultProductActivity.LOG.debug("book min js result " + jsonStr);
                final ProductInfo.Details details = ProductDetailsParser.parseDetails(jsonStr);
                // The details are stored even when they have no title.
                activity.bookDetails = details;
                // Only a titled result counts as a hit. It cancels the pending timer, logs YES or
                // NO by offer count, then merges the prices.
                if (!TextUtils.isEmpty(details.title)) {
                    final ScanResultProductActivity activity = ScanPriceJsCallback.this.activity;
                    Timer timer = activity.bookTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    List<ProductInfo.Offer> offers = activity.bookDetails.offers;
                    if (offers != null && offers.size() > 0) {
                        com.applovin.impl.mediation.ads.h_2.b("result", "YES", EventTracker.getInstance(),
                            "get_price_method_book_js");
                    } else {
                        com.applovin.impl.mediation.ads.h_2.b("result", "NO", EventTracker.getInstance(),
                            "get_price_method_book_js");
                    }
                    // The merged info replaces productInfo before the prices are redrawn.
                    activity.productInfo = activity.presenterDelegate.getPresenter()
                        .mergePriceDetails(activity.productInfo, activity.bookDetails);
                    activity.updatePrices();
                }
            }
        }
    }
}
