package com.applovin.mediation.nativeAds;

import android.os.Bundle;
import android.view.View;

import com.sollevik.feature.accelerate.AccelerateRemindActivity;

/**
 * Holder of the program's own click code, switching on the index it was built with.
 * 2: "upgrade to pro" in the accelerate dialog: the dialog hands "bundle_upgrade" to its host as
 * the "request_result" fragment result and closes.
 */
public final class UpgradeProClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public UpgradeProClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            default: {
                AccelerateRemindActivity.AccelerateDialogFragment dialogFragment =
                        (AccelerateRemindActivity.AccelerateDialogFragment) target;
                Bundle result = new Bundle();
                result.putString("bundle_result", "bundle_upgrade");
                dialogFragment.getParentFragmentManager().setFragmentResult("request_result", result);
                dialogFragment.dismiss();
                break;
            }
        }
    }
}
