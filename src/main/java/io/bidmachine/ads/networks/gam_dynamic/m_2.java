package io.bidmachine.ads.networks.gam_dynamic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;

import com.belnorex.fragments.VaultFolderFragment;

import dravovex.InterstitialAdController;

/**
 * Holder of the program's own code, built as {@code new m_2(target, n)}: it switches on n.
 * Case 7: the vault folder list's progress dialog was dismissed; as on the other vault screens
 * (VaultFilesFragment, VTSearchActivity), an interstitial is shown while the screen is resumed.
 * The layout item listener of app.appslist.FileExplorerFragment (9), a copy left out for good, has
 * no case.
 */
public final class m_2 implements FragmentResultListener {
    public final Object a;
    public final int b;

    public m_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        switch (this.b) {
            case 7: {
                FragmentActivity activity = ((VaultFolderFragment) this.a).getActivity();
                if (activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    InterstitialAdController.getInstance().showAd(activity, "I_DeleteDownloadedTask", null);
                }
                return;
            }
            default:
                return;
        }
    }
}
