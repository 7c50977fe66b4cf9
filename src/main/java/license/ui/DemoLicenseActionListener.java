/*
 * Routes a click to one of three targets chosen by type: 0 starts a purchase of an upgrade
 * activity's current SKU, 1 opens Wi-Fi settings and dismisses a fragment, and any other value
 * finishes the activity behind a top bar.
 */
package license.ui;

import android.content.Intent;
import android.view.View;

import com.velvotra.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity;
import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import app.download.ui.WebBrowserMenuCallback;
import app.player.ui.DetectCastFailedFragment;

public final class DemoLicenseActionListener implements View.OnClickListener {
    /**
     * Picks the onClick branch and fixes how target is cast; a type that does not match target's
     * class makes the cast throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public DemoLicenseActionListener(Object activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                DemoLicenseUpgradeActivity da = (DemoLicenseUpgradeActivity) this.target;
                // Without a current SKU there is nothing to buy, so the click does nothing.
                if (da.currentSku != null) {
                    da.presenterDelegate.getPresenter().purchase(da.currentSku);
                    return;
                } else {
                    return;
                }
            case 1:
                DetectCastFailedFragment fragment = (DetectCastFailedFragment) this.target;
                // Same action string as Settings.ACTION_WIFI_SETTINGS; the fragment is dismissed
                // after the settings screen is requested.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                fragment.startActivity(intent);
                fragment.dismiss();
                return;
            default:
                NativeAppOpenTopBar topBar = (NativeAppOpenTopBar) this.target;
                // Clicks before the top bar is ready, or with no callback set, are ignored.
                if (topBar.ready) {
                    NativeAppOpenTopBar.Callback callback = topBar.callback;
                    if (callback != null) {
                        // The callback must be a WebBrowserMenuCallback whose host is a
                        // NativeAppOpenActivity, or the casts throw.
                        NativeAppOpenActivity host = (NativeAppOpenActivity) ((WebBrowserMenuCallback) callback).host;
                        host.finish();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
