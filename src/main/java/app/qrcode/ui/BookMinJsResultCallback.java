/*
 * Handles the value returned by the book page script: it unescapes and trims the JSON text, parses
 * it into product info and stores that on the activity as bookProductInfo. Once a non-empty title
 * arrives, it stops the book polling timer and records whether any price offers came back. It then
 * merges the book data into the activity's merged product and redraws the product view.
 */
package app.qrcode.ui;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import analytics.Analytics;
import app.callback.StringUtils;
import app.callback2.FormatHelper;
import app.lifecycle2.Logger2;
import app.qrcode.Product;
import app.qrcode.Product.ProductInfo;
import app.qrcode.ProductInfoParser;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.List;
import java.util.Timer;

public final class BookMinJsResultCallback implements ValueCallback {

	public final ScanResultProductActivity activity;

	public BookMinJsResultCallback(ScanResultProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveValue(Object value) {
		String tmp = (String) value;
		Logger2 log = ScanResultProductActivity.LOG;
		ScanResultProductActivity activity = this.activity;
		activity.getClass();
		log.debug("book min js value = " + tmp);
		if (tmp == null) {
			return;
		}
		// WebView returns script results JSON-encoded, so inner quotes arrive as \" and are turned
		// back into plain quotes before parsing.
		String temp = tmp.replace("\\\"", "\"");
		// A value of two characters or fewer, such as an empty quoted string, holds nothing to cut
		// down and parse.
		if (temp.length() <= 2) {
			return;
		}
		tmp = FormatHelper.substringTrimmed(1, 1, temp);
		log = ScanResultProductActivity.LOG;
		log.debug("book min js result " + tmp);
		ProductInfo productInfo = ProductInfoParser.parse(tmp);
		// Stored before the title check, so a result without a title still replaces any earlier
		// one.
		activity.bookProductInfo = productInfo;
		if (TextUtils.isEmpty(productInfo.title)) {
			return;
		}
		// The timer is cancelled only once a title exists, so polling goes on until then.
		Timer timer = activity.bookTimer;
		if (timer != null) {
			timer.cancel();
			activity.bookTimer = null;
		}

		List<Product.Offer> offers = activity.bookProductInfo.offers;
		if (offers != null && offers.size() > 0) {
			StringUtils.trackEventWithParam("result", "YES", Analytics.getInstance(), "get_price_method_book_js");
		} else {
			StringUtils.trackEventWithParam("result", "NO", Analytics.getInstance(), "get_price_method_book_js");
		}

		activity.mergedProduct = activity.presenterDelegate.getPresenter().mergeProductInfo(activity.mergedProduct, activity.bookProductInfo);
		activity.showProductInfo();
	}
}
