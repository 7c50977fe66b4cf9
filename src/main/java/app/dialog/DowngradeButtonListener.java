/*
 * Handles clicks on the downgrade dialog's button, which DowngradeDialogFragment creates in
 * onViewCreated. When isPaid is false the click only dismisses the dialog. When actionType is 3
 * and the SKU id is non-empty, it opens a subscription intent, launched in a way that depends on
 * the host activity type. Every other case opens AppLicenseUpgradeActivity. Each path ends by
 * dismissing the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;
import app.lock.AdHelper;
import licenseutil.SubscriptionIntentBuilder;

public final class DowngradeButtonListener implements View.OnClickListener {
    public final DowngradeDialogFragment dialog;
    /**
     * Receives the dialog's show_next_action argument. False means the button only closes the
     * dialog.
     */
    public final boolean isPaid;
    /**
     * The code resolved in DowngradeDialogFragment. Only 3 can lead to the subscription intent.
     */
    public final int actionType;
    public final String skuId;

    public DowngradeButtonListener(DowngradeDialogFragment dialog, boolean isPaid, int actionType, String skuId) {
        this.dialog = dialog;
        this.isPaid = isPaid;
        this.actionType = actionType;
        this.skuId = skuId;
    }

    @Override
    public final void onClick(View view) {
        DowngradeDialogFragment dialog = this.dialog;
        if (!isPaid) {
            dialog.dismiss();
            return;
        }

        if (actionType == 3) {
            dialog.getClass();
            String skuId = this.skuId;
            // TextUtils.isEmpty also covers null. An empty or null SKU skips this block and falls
            // through to the upgrade activity.
            if (!TextUtils.isEmpty(skuId)) {
                FragmentActivity activity = dialog.getActivity();
                // With no activity nothing is launched, but the dialog is still dismissed below.
                if (activity != null) {
                    // How the store intent is launched depends on the host. MainActivity launches
                    // it through its fileLauncher and then calls AdHelper.onLeaveApp.
                    if (activity instanceof BaseLicenseUpgradeActivity) {
                        ((BaseLicenseUpgradeActivity) activity).launchAccountIntent(skuId);
                    } else if (activity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) activity;
                        Intent intent = SubscriptionIntentBuilder.build(skuId, mainActivity.getPackageName());
                        mainActivity.fileLauncher.launch(intent);
                        AdHelper.getInstance().getClass();
                        AdHelper.onLeaveApp(mainActivity);
                        com.velvotra.core.AdsManager.getInstance().getClass();
                        com.velvotra.core.AdsManager.recordStartTime();
                    } else {
                        // Any other host simply starts the intent itself.
                        activity.startActivity(SubscriptionIntentBuilder.build(skuId, activity.getPackageName()));
                    }
                }
                dialog.dismiss();
                dialog.dismiss();
                return;
            }
        }

        Activity activity = dialog.getActivity();
        Intent intent = new Intent(activity, AppLicenseUpgradeActivity.class);
        // The intent is built even when activity is null, but it is only started when an activity
        // exists.
        if (activity != null) {
            activity.startActivity(intent);
        }
        dialog.dismiss();
        dialog.dismiss();
    }
}
