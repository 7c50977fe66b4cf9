/*
 * A listener whose int picks one of two branches, each casting the stored fragment to the type it
 * needs. Kind 0 shows DurationFragment over a RecentAppMainActivity with the value 2 under
 * sddf:duration_usage. Any other kind pauses the count-down animation and starts
 * AppLicenseUpgradeActivity with the purchase scene ad_count_down.
 */
package app.tallatra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dravovex.InterstitialAdController;
import app.ads.countdown.PreparingAdsCountDownDialog;
import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import app.brinelia.DurationFragment;
import ads.AdInstance;
import app.usage.AppUsageFragment2;

/**
 * Shared click listener: kind 0 opens the duration dialog of the usage chart,
 * any other kind leaves the ad count-down for the upgrade screen.
 */
public final class UpgradeClick implements View.OnClickListener {

    /**
     * Branch selector; only 0 is special, and every other value takes the upgrade branch.
     */
    public final int ping;
    public final Fragment fragment;

    /**
     * Kind 0 expects an AppUsageFragment2, any other kind a PreparingAdsCountDownDialog; a mismatch
     * fails the cast on click.
     */
    public UpgradeClick(Fragment fragment, int kind) {
        this.ping = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.ping) {
            case 0:
                FragmentActivity activity = ((AppUsageFragment2) this.fragment).getActivity();
                // A host that is not a RecentAppMainActivity, or a null activity when the fragment
                // is detached, makes the click do nothing.
                if (activity instanceof RecentAppMainActivity) {
                    RecentAppMainActivity recentAppMainActivity = (RecentAppMainActivity) activity;
                    DurationFragment statisticsDurationDialogFragment = new DurationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("sddf:duration_usage", 2);
                    statisticsDurationDialogFragment.setArguments(bundle);
                    statisticsDurationDialogFragment.show(recentAppMainActivity, "StatisticsDurationDialogFragment");
                    return;
                }
                return;
            default:
                PreparingAdsCountDownDialog preparingAdsCountDownDialog = (PreparingAdsCountDownDialog) this.fragment;
                // The count-down is paused only if it is running, and this branch never resumes
                // it.
                if (preparingAdsCountDownDialog.animator.isRunning()) {
                    preparingAdsCountDownDialog.animator.pause();
                }
                InterstitialAdController.AdMarker adMarker = preparingAdsCountDownDialog.adInstance;
                // requireActivity throws IllegalStateException when the dialog is no longer
                // attached.
                Context requireActivity = preparingAdsCountDownDialog.requireActivity();
                ((AdInstance) adMarker).getClass();
                Intent intent = new Intent(requireActivity, AppLicenseUpgradeActivity.class);
                intent.putExtra("purchase_scene", "ad_count_down");
                requireActivity.startActivity(intent);
                return;
        }
    }
}
