package licensecontract;

import app.mvp2.Presenter;
import billing.Sku;

/**
 * The presenter of the licence upgrade screen: it loads the products that the screen's SKU config
 * (JSON) lists.
 */
public interface UpgradePresenter extends Presenter {
    void loadSkuList(String skuConfigJson, boolean showLoading);

    void purchase(Sku sku);

    void restorePurchase();

    /** Asks the licence server again for the held licence (forceRefresh skips its daily throttle). */
    void refreshLicense(boolean forceRefresh);
}
