/*
 * Receives the string result of a WebView JavaScript evaluation for ScanResultProductActivity and
 * turns it into the primary product details. Escaped quotes are unescaped and the text is trimmed
 * before ProductDetailsParser reads it. Only details with a non-empty title stop the primary timer
 * and record whether shop offers were found. They are then merged into mergedInfo through the
 * presenter, and the price list is redrawn.
 */
package app.qrcode.callbacks;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.analytics.EventTracker;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import qrscan.result.ProductDetailsParser;
import qrscan.result.ProductInfo;
import app.callback2.FormatHelper;

import java.util.List;
import java.util.Timer;

public final class PriceJsCallback implements ValueCallback {

    public final ScanResultProductActivity activity;

    public PriceJsCallback(ScanResultProductActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        String str = (String) value;
        app.logging.LogHelper.log("min js value = ", str, ScanResultProductActivity.LOG);
        if (str != null) {
            String jsonStr = str.replace("\\\"", "\"");
            // A value of two characters or fewer skips parsing, so primaryDetails and the screen
            // stay as they were.
            if (jsonStr.length() > 2) {
                jsonStr = FormatHelper.substringTrimmed(1, 1, jsonStr);
                ScanResultProductActivity.LOG.debug("min js value = " + jsonStr);
                final ProductInfo.ProductDetails2 details = ProductDetailsParser.parseDetails(jsonStr);
                // primaryDetails is replaced even when the parsed title is empty. Only a titled
                // result cancels the timer and redraws.
                activity.primaryDetails = details;
                if (!TextUtils.isEmpty(details.title)) {
                    final ScanResultProductActivity activity = PriceJsCallback.this.activity;
                    Timer timer = activity.timer;
                    if (timer != null) {
                        timer.cancel();
                        // Setting the field to null after cancel means a later titled result finds
                        // no timer and skips the cancel.
                        activity.timer = null;
                    }
                    List<ProductInfo.ShopOffer> offers = activity.primaryDetails.offers;
                    // A null or empty offer list counts as NO, and one or more offers count as
                    // YES.
                    if (offers != null && offers.size() > 0) {
                        com.applovin.impl.mediation.ads.h_2.b("result", "YES", EventTracker.getInstance(),
                            "get_price_method_js_v1");
                    } else {
                        com.applovin.impl.mediation.ads.h_2.b("result", "NO", EventTracker.getInstance(),
                            "get_price_method_js_v1");
                    }
                    // The merged info replaces mergedInfo before the prices are redrawn.
                    activity.mergedInfo = activity.presenterDelegate.getPresenter()
                        .mapRequest(activity.mergedInfo, activity.primaryDetails);
                    activity.updatePriceList();
                }
            }
        }
    }
}
