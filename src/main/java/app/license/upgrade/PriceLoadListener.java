/*
 * Handles a failed price load for the license upgrade screen. It logs the error, and when the
 * presenter still has a view it records an iab_load_price failure event with the view's purchase
 * scene. It then maps the BillingError to a BillingStatus and posts a runnable carrying that
 * status to the main thread. The flag field is stored but not read here.
 */
package app.license.upgrade;

import androidx.annotation.NonNull;

import app.analytics.EventTracker;
import app.lifecycle2.MainThreadHandler;
import com.adjust.sdk.i_2;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.util.HashMap;

import app.billing.model.BillingError;
import licensecontract.UpgradeView;
import licenseresult.BillingStatus;

// Listener for price load callbacks
public final class PriceLoadListener {

    public final LicenseUpgradePresenter presenter;
    public final boolean flag;

    public PriceLoadListener(LicenseUpgradePresenter presneter, boolean flag) {
        this.presenter = presneter;
        this.flag = flag;
    }

    public final void onPriceLoadFailed(@NonNull BillingError error) {
        LicenseUpgradePresenter.LOG.error("load pab iab items sku failed, error " + error, null);

        // With no view attached, the method stops after logging, so no event is tracked and
        // nothing is posted.
        UpgradeView view = this.presenter.view;

        if (view == null) {
            return;
        }

        // 获取事件跟踪单例
        EventTracker tracker = EventTracker.getInstance();
        HashMap hashMap = new HashMap();

        // 用两个参数创建map
        hashMap.put("scene", view.getPurchaseScene());
        hashMap.put("result", "failure");

        // 跟踪一个事件
        tracker.trackEvent("iab_load_price", hashMap);

        // 根据错误类型选择错误
        int ordinal = error.ordinal();
        BillingStatus err;
        // The first two BillingError constants map to BILLING_SERVICE_UNAVAILABLE, so reordering
        // that enum changes this mapping. Every other error becomes PRICE_LOAD_FAILED.
        if (ordinal == 0 || ordinal == 1) {
            err = BillingStatus.BILLING_SERVICE_UNAVAILABLE;
        } else {
            err = BillingStatus.PRICE_LOAD_FAILED;
        }

        // 通知失败回调函数
        MainThreadHandler.post(new i_2(1, this, err));
    }
}
