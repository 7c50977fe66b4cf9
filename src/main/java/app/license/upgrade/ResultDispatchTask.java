/*
 * Runnable that pushes loaded price items to the upgrade view. It ends the view's loading state
 * and shows the items with the PriceResult. When clearLoading is set, it also clears the
 * presenter's loading flag through the listener.
 */
package app.license.upgrade;

import java.util.ArrayList;

import billing.PriceResult;

import dialogs.LicenseUpgradeView;

public final class ResultDispatchTask implements Runnable {
    public final PriceLoadListener listener;
    public final LicenseUpgradeView view;
    public final ArrayList items;
    public final PriceResult result;
    public final boolean clearLoading;

    public ResultDispatchTask(PriceLoadListener priceLoadListener, LicenseUpgradeView view, ArrayList items, PriceResult result, boolean clearLoading) {
        this.listener = priceLoadListener;
        this.view = view;
        this.items = items;
        this.result = result;
        this.clearLoading = clearLoading;
    }

    public final void run() {
        LicenseUpgradeView view = this.view;
        view.endLoading();
        view.showItems(this.items, this.result);
        // Without this flag the presenter's loading state is left unchanged.
        if (this.clearLoading) {
            this.listener.presenter.setLoading(false);
        }
    }
}
