/*
 * Receives the string result of a second WebView JavaScript evaluation for
 * ScanResultProductActivity and turns it into the secondary product details. Escaped quotes are
 * unescaped and the text is trimmed before ProductDetailsParser reads it. Only details with a
 * non-empty title stop backupTimer and record whether shop offers were found. They are then merged
 * into mergedInfo through the presenter, and the price list is redrawn.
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
            String jsonStr = str.replace("\\\"", "\"");
            // A value of two characters or fewer skips parsing, so secondaryDetails and the screen
            // stay as they were.
            if (jsonStr.length() > 2) {
                jsonStr = FormatHelper.substringTrimmed(1, 1, jsonStr);
                ScanResultProductActivity.LOG.debug("book min js result " + jsonStr);
                final ProductInfo.ProductDetails2 details = ProductDetailsParser.parseDetails(jsonStr);
                // secondaryDetails is replaced even when the parsed title is empty. Only a titled
                // result cancels the timer and redraws.
                activity.secondaryDetails = details;
                if (!TextUtils.isEmpty(details.title)) {
                    final ScanResultProductActivity activity = ScanPriceJsCallback.this.activity;
                    Timer timer = activity.backupTimer;
                    if (timer != null) {
                        // The backupTimer field keeps its reference after cancel, so a later
                        // titled result cancels the same timer again.
                        timer.cancel();
                    }
                    List<ProductInfo.ShopOffer> offers = activity.secondaryDetails.offers;
                    // A null or empty offer list counts as NO, and one or more offers count as
                    // YES.
                    if (offers != null && offers.size() > 0) {
                        com.applovin.impl.mediation.ads.h_2.b("result", "YES", EventTracker.getInstance(),
                            "get_price_method_book_js");
                    } else {
                        com.applovin.impl.mediation.ads.h_2.b("result", "NO", EventTracker.getInstance(),
                            "get_price_method_book_js");
                    }
                    // The merged info replaces mergedInfo before the prices are redrawn.
                    activity.mergedInfo = activity.presenterDelegate.getPresenter()
                        .mapRequest(activity.mergedInfo, activity.secondaryDetails);
                    activity.updatePriceList();
                }
            }
        }
    }
}
