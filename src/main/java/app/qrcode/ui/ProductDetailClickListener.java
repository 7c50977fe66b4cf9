/*
 * Click handler for the product result screen whose mode picks the action. Mode 0 opens the
 * no-price FAQ screen, and any other mode opens the product detail screen, possibly behind an
 * interstitial ad.
 */
package app.qrcode.ui;

import android.content.Intent;
import android.view.View;

import adtype.AdType;
import analytics.Analytics;
import app.lifecycle2.Logger2;
import com.welvelix.scanner.qrcode.main.model.ProductDetail;
import com.welvelix.scanner.qrcode.main.ui.activity.NoPriceFaqActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ProductDetailActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

public final class ProductDetailClickListener implements View.OnClickListener {

	/**
	 * 0 selects the FAQ action; every other value selects the detail action.
	 */
	public final int mode;
	public final ScanResultProductActivity activity;

	public ProductDetailClickListener(ScanResultProductActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ScanResultProductActivity activity = this.activity;
		switch (mode) {
			case 0:
				Logger2 log = ScanResultProductActivity.LOG;
				activity.getClass();
				Analytics.getInstance().trackEvent("CLK_FAQ", null);
				Intent intent = new Intent(activity, NoPriceFaqActivity.class);
				activity.startActivity(intent);
				break;
			default:
				Logger2 log1 = ScanResultProductActivity.LOG;
				activity.getClass();
				intent = new Intent(activity, ProductDetailActivity.class);
				Analytics.getInstance().trackEvent("CLK_ProductDetail", null);
				ProductDetail productDetail = activity.productDetail;
				// With no product detail the click is tracked but nothing opens.
				if (productDetail != null) {
					intent.putExtra("product_detail", productDetail);
					// The ad is shown only when both readiness checks pass; ProductAdCloseCallback
					// then opens the detail screen after it closes or fails, otherwise the screen
					// opens at once.
					if (com.velvotra.core.AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, "I_OpenDetail") && com.velvotra.core.AdsManager.getInstance().isInterstitialReady()) {
						com.velvotra.core.AdsManager.getInstance().showInterstitial(activity, "I_OpenDetail", new ProductAdCloseCallback(activity, intent));
					} else {
						activity.startActivity(intent);
					}
				}
				break;
		}
	}
}
