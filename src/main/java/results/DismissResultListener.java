package results;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;

import dravovex.InterstitialAdController;

/**
 * Hears that the vault's progress dialog (VTProgressDialogFragment.showFromFragment) was
 * dismissed, and then shows the interstitial, as the activity's listener does; only while the
 * fragment is attached and its activity resumed.
 */
public final class DismissResultListener implements FragmentResultListener {
    public final Fragment fragment;

    public DismissResultListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            InterstitialAdController.getInstance().showInterstitial(activity, "I_DeleteDownloadedTask", null);
        }
    }
}
