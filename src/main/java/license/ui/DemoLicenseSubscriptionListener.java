/*
 * Handles three click actions by type: 0 opens the store's subscription management page from a
 * DemoLicenseUpgradeActivity, 1 dismisses a DetectCastFailedFragment, and any other value finishes
 * a WeatherDailyForecastActivity.
 */
package license.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import app.player.ui.DetectCastFailedFragment;

public final class DemoLicenseSubscriptionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DemoLicenseSubscriptionListener(Object activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                DemoLicenseUpgradeActivity da = (DemoLicenseUpgradeActivity) this.target;
                // An ACTION_VIEW intent for a web URL; if no installed app can handle it,
                // startActivity throws ActivityNotFoundException.
                da.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/account/subscriptions")));
                return;
            case 1:
                DetectCastFailedFragment fragment = (DetectCastFailedFragment) this.target;
                fragment.dismiss();
                return;
            // Target must be a WeatherDailyForecastActivity here, or the cast fails.
            default:
                WeatherDailyForecastActivity activity = (WeatherDailyForecastActivity) this.target;
                activity.finish();
        }
    }
}
