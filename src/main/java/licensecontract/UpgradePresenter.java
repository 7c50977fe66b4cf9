package licensecontract;

import app.mvp2.Presenter;

/**
 * The presenter of the licence upgrade screen: it loads the products that the screen's SKU config
 * (JSON) lists.
 */
public interface UpgradePresenter extends Presenter {
    void loadSkuList(String skuConfigJson, boolean showLoading);
}
