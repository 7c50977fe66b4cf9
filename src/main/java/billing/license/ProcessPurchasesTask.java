package billing.license;

import java.util.ArrayList;

import api.error.ServerException;
import app.billing.model.LicenseRefreshParams;
import app.billing.purchase.LicenseConfigStore;
import app.lifecycle2.MainThreadHandler;
import app.playback.PlaybackCallback;
import app.tasks4.BillingManager;
import strings.StringConcat;

/**
 * Holder of the program's own code, built as {@code new ProcessPurchasesTask(listener, param,
 * purchases, callback)} by LicenseRefresher.checkInventory and run on the background executor:
 * verifies the inventory's purchases with the licence server (LicenseRefresher.processPurchases),
 * checking for a downgrade when the group holds a licence and for an upgrade otherwise. A server
 * error reports failure 3 for code 1000 and 5 for any other. The time of the refresh is stored
 * for the one-day throttle.
 */
public final class ProcessPurchasesTask implements Runnable {
    public final BillingManager.InventoryListener listener;
    public final LicenseRefreshParams param;
    public final ArrayList purchases;
    public final PlaybackCallback callback;

    public ProcessPurchasesTask(BillingManager.InventoryListener listener, LicenseRefreshParams param, ArrayList purchases, PlaybackCallback callback) {
        this.listener = listener;
        this.param = param;
        this.purchases = purchases;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean licensed = LicenseCache.getInstance().isLicensed(param.skuGroup);
        try {
            LicenseRefresher.processPurchases(purchases, param, licensed, callback);
        } catch (ServerException e) {
            LicenseRefresher.logger.error(null, e);
            LicenseRefresher.notifyFailure(e.code == 1000 ? 3 : 5, param.skuGroup, callback);
        }
        LicenseConfigStore.configLogger.putLong(MainThreadHandler.instance, StringConcat.concat("last_refresh_license_time_", param.skuGroup), System.currentTimeMillis());
    }
}
