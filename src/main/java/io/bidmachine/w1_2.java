/*
 * Adapts one stored object to a pull-to-refresh listener on a daily weather forecast screen, a
 * click listener on a license upgrade screen, and an Executable that writes a String into a device
 * builder's IFV field. Each callback casts the stored object to its own type, so an instance works
 * only through the callback matching its constructor argument.
 */
package io.bidmachine;

import android.view.View;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import io.bidmachine.protobuf.sdk.Device;

import app.lifecycle2.Logger2;
import licensecontract.UpgradePresenter;

public final class w1_2 implements Executable, com.scwang.smart.refresh.layout.listener.OnRefreshListener, View.OnClickListener, TitleBar.ButtonClickListener {
    public final Object a;

    public w1_2(Object obj) {
        this.a = obj;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        WeatherDailyForecastActivity weatherDailyForecastActivity = (WeatherDailyForecastActivity) this.a;
        View view = weatherDailyForecastActivity.maskView;
        // The mask view may be absent, so it is shown only when set; the permission request runs
        // in both cases.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        weatherDailyForecastActivity.permissionRequester.request();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The title bar's restore button: every click restores the earlier purchases.
        PresentableBaseActivity demoLicenseUpgradeActivity = (DemoLicenseUpgradeActivity) this.a;
        Logger2 logger2 = DemoLicenseUpgradeActivity.LOG;
        ((UpgradePresenter) demoLicenseUpgradeActivity.presenterDelegate.getPresenter()).restorePurchase();
    }

    @Override // io.bidmachine.Executable
    public void execute(Object obj) {
        ((Device.Builder) this.a).setIfv((String) obj);
    }
}
