/*
 * Handles the value returned by the product page script: the JSON text is unescaped, trimmed and
 * parsed into product info kept as the activity's productInfo. When the parsed title is non-empty,
 * the product polling timer stops and an event records whether offers were found. The data is then
 * merged into mergedProduct before the product view is redrawn.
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

public final class MinJsResultCallback implements ValueCallback {

	public final ScanResultProductActivity activity;

	public MinJsResultCallback(ScanResultProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveValue(Object value) {
		String tmp = (String) value;
		Logger2 log = ScanResultProductActivity.LOG;
		ScanResultProductActivity activity = this.activity;
		activity.getClass();
		log.debug("min js value = " + tmp);
		if (tmp == null) {
			return;
		}

		// Script results come back JSON-encoded, so escaped quotes are restored before parsing.
		String temp = tmp.replace("\\\"", "\"");
		// Two characters or fewer, such as an empty quoted string, carries no data.
		if (temp.length() <= 2) {
			return;
		}

		tmp = FormatHelper.substringTrimmed(1, 1, temp);
		log = ScanResultProductActivity.LOG;
		log.debug("min js value = " + tmp);
		ProductInfo productInfo = ProductInfoParser.parse(tmp);
		// Saved before the title test, so even a parse without a title replaces the previous
		// value.
		activity.productInfo = productInfo;
		if (TextUtils.isEmpty(productInfo.title)) {
			return;
		}
		Timer timer = activity.productTimer;
		if (timer != null) {
			timer.cancel();
			activity.productTimer = null;
		}

		List<Product.Offer> offers = activity.productInfo.offers;
		if (offers != null && offers.size() > 0) {
			StringUtils.trackEventWithParam("result", "YES", Analytics.getInstance(), "get_price_method_js_v1");
		} else {
			StringUtils.trackEventWithParam("result", "NO", Analytics.getInstance(), "get_price_method_js_v1");
		}

		activity.mergedProduct = activity.presenterDelegate.getPresenter().mergeProductInfo(activity.mergedProduct, activity.productInfo);
		activity.showProductInfo();
	}
}
