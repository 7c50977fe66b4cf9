/*
 * Handles the action button of a license downgrade dialog. When not enabled it only closes the
 * dialog. In mode 3 with a link it opens that link through the host activity, and in any other
 * case it starts the license upgrade screen. The dialog is dismissed on every path.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.mediation.AdManager;

import app.lock.AdHelper;
import licenseutil.SubscriptionIntentBuilder;

import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;

public final class LicenseUpgradeClickListener implements View.OnClickListener {
    public final LicenseDowngradeDialog dialog;
    public final boolean enabled;
    public final int mode;
    public final String upgradeLink;

    public LicenseUpgradeClickListener(LicenseDowngradeDialog licenseDowngradeDialog, boolean enabled, int mode, String upgradeLink) {
        this.dialog = licenseDowngradeDialog;
        this.enabled = enabled;
        this.mode = mode;
        this.upgradeLink = upgradeLink;
    }

    @Override
    public void onClick(View view) {
        LicenseDowngradeDialog dialog = this.dialog;
        if (!enabled) {
            dialog.dismiss();
            return;
        }
        // Mode 3 needs a non-empty link; mode 3 with an empty link falls through to the upgrade
        // screen branch instead.
        if (mode == 3 && !TextUtils.isEmpty(upgradeLink)) {
            FragmentActivity activity = dialog.getActivity();
            if (activity != null) {
                // The launch depends on the host. An upgrade activity launches the link itself,
                // MainActivity builds the intent and launches it through its fileLauncher, and any
                // other activity starts the built intent directly.
                if (activity instanceof BaseLicenseUpgradeActivity) {
                    ((BaseLicenseUpgradeActivity) activity).launchAccountIntent(upgradeLink);
                } else if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    Intent createIntent = SubscriptionIntentBuilder.build(upgradeLink, mainActivity.getPackageName());
                    mainActivity.fileLauncher.launch(createIntent);
                    // These two calls run after the launch, and only on the MainActivity path.
                    AdHelper.getInstance().getClass();
                    AdHelper.passLockForNextGoForeground(mainActivity);
                    AdManager.getInstance().getClass();
                    AdManager.loadAd();
                } else {
                    activity.startActivity(SubscriptionIntentBuilder.build(upgradeLink, activity.getPackageName()));
                }
            }
            dialog.dismiss();
        } else {
            Activity activity2 = dialog.getActivity();
            // The intent is built even when the activity is null, but it is started only when the
            // activity is not null.
            Intent intent = new Intent(activity2, AppLicenseUpgradeActivity.class);
            if (activity2 != null) {
                activity2.startActivity(intent);
            }
            dialog.dismiss();
        }
        dialog.dismiss();
    }
}
