/*
 * Handles a click either by running a ListSelectionTask (kind 0) or, for any other kind, by
 * logging a shop-search click and opening a product or search page in ScanResultProductActivity.
 */
package app.ui;

import android.net.Uri;
import android.view.View;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import app.qrcode.Product;

public final class ShopSearchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ShopSearchClickListener(Object target, int kind) {
    this.kind = kind;
    this.target= target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:
                ((ListSelectionTask)target).run();
                return;

            default:

                ScanResultProductActivity activity = (ScanResultProductActivity) target;
                Logger2 logger = ScanResultProductActivity.LOG;
                // This call receives the source key and its value, the event tracker and the
                // click_shop_search event name.
                com.applovin.impl.mediation.ads.h_2.b("source", "Amazon", EventTracker.getInstance(), "click_shop_search");
                Product productInfo = activity.productInfo;
                String url;
                // The URL is chosen in this order: the product's own Amazon URL, then a search by product
                // title, then a search by the activity's searchKeyword. The keyword is also used
                // when there is no product at all.
                if (productInfo != null) {
                    url = productInfo.amazonUrl;
                    if (url == null) {
                        // A product whose info is null has no title, so it falls through to the
                        // keyword search.
                        String title = productInfo.info != null ? productInfo.info.title : null;
                        if (title != null) {
                            // Uri.encode percent-encodes the title, e.g. "red mug" becomes
                            // "red%20mug" in the query.
                            url = "https://www.amazon.com/s?k=".concat(Uri.encode(title));
                        } else {
                            url = "https://www.amazon.com/s?k=" + Uri.encode(activity.searchKeyword);
                        }
                    }
                } else {
                    url = "https://www.amazon.com/s?k=" + Uri.encode(activity.searchKeyword);
                }
                // Every path sets url before this call; a product's own amazonUrl is used
                // unchanged.
                activity.openUrl(url);
                return;

        }



    }
}
