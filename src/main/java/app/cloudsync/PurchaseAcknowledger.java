/*
 * Keeps a token and an int kind, and serves three separate callback roles with them. It logs the
 * outcome of a billing acknowledgement and does case-insensitive substring filtering. It also
 * lazily produces a value whose source depends on kind.
 */
package app.cloudsync;

import app.logging.LogHelper;
import app.filters.StringFilter;
import app.lifecycle2.Logger2;
import app.tasks4.BillingManager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import io.bidmachine.BidMachine;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.utils.lazy.LazyValue;

public final class PurchaseAcknowledger implements AcknowledgePurchaseResponseListener, StringFilter, LazyValue {
    public final String token;
    public final int kind;
    public PurchaseAcknowledger(String str, int i) {
        kind = i;
        token=str;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingData) {
        int status = billingData.getResponseCode();
        Logger2 logger = BillingManager.logger;
        // 0 is the OK response code
        if(status == 0){
            LogHelper.log("AcknowledgePurchase success, token: ", token, logger);
        }else {
            // On failure the raw response code is logged alongside the token.
            logger.d("AcknowledgePurchase failed: " + status + ", token: " + token, null);
        }
    }

    @Override
    public boolean matchesFilter(String filter) {

        // Matches when the filter contains the token, ignoring case. For example, token "ab"
        // matches filter "XaBy", but token "XaBy" would not match filter "ab".
        return filter.toLowerCase().contains(token.toLowerCase());
    }

    @Override
    public Object get() {
        // A kind of 2 selects BidMachine.e, and every other kind value falls back to
        // VisibilityTrackerImpl.e.
        switch (kind) {
            case 2:
                return BidMachine.e(token);
            default:
                return VisibilityTrackerImpl.e(token);
        }
    }
}
