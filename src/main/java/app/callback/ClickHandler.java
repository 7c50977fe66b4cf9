/*
 * Click listener for two activities that share ThemedBaseActivity, chosen by type. Type 0 closes
 * the file manager screen. Any other type records a shop-search event with source Ebay and opens
 * an eBay search for the scanned product, preferring a product-specific link when one is
 * available.
 */
package app.callback;

import android.net.Uri;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final ThemedBaseActivity activity;

    public ClickHandler(ThemedBaseActivity themedBaseActivity, int i) {
        this.type = i;
        this.activity = themedBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FileManagerActivity fileManagerActivity = (FileManagerActivity) this.activity;
                Logger2 logger = FileManagerActivity.LOG;
                fileManagerActivity.finish();
                break;
            default:
                com.applovin.impl.mediation.ads.h_2.b("source", "Ebay", EventTracker.getInstance(), "click_shop_search");
                // The keyword is URI-encoded so spaces and symbols survive in the path; for
                // example, "red mug" becomes "red%20mug" after the search base.
                String str = "https://www.ebay.com/sch/" + Uri.encode(((ScanResultProductActivity) this.activity).searchKeyword);
                // A non-null ebayNewUrl on the product info replaces the built search link; a null
                // productInfo or a null link keeps the search URL.
                if (((ScanResultProductActivity) this.activity).productInfo != null && ((ScanResultProductActivity) this.activity).productInfo.ebayNewUrl != null) {
                    str = ((ScanResultProductActivity) this.activity).productInfo.ebayNewUrl;
                }
                ((ScanResultProductActivity) this.activity).openUrl(str);
                break;
        }
    }
}
