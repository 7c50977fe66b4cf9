/*
 * Serves two unrelated roles depending on the owner. As a fragment-result listener, its owner is
 * an AllLocalVideoListTabFragment. As a lazy value, its owner is a String that get passes to
 * o2_2.b.
 */
package app.download.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;

import dravovex.InterstitialAdController;
import app.lifecycle2.Logger2;
import io.bidmachine.o2_2;
import io.bidmachine.utils.lazy.LazyValue;

public final class FileDeleteListener implements FragmentResultListener, LazyValue {
    public final Object owner;

    public FileDeleteListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        Fragment fragment = (AllLocalVideoListTabFragment) this.owner;
        Logger2 log = AllLocalVideoListTabFragment.LOG;
        FragmentActivity activity = fragment.getActivity();
        // Both the request key and the bundle are ignored. The interstitial is shown only while
        // the activity exists and is resumed, so no ad appears over a backgrounded or detached
        // screen.
        if (activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            InterstitialAdController.getInstance().showInterstitialAd(activity, "I_DeleteFile", null);
        }
    }

    @Override
    public Object get() {
        return o2_2.b((String) this.owner);
    }
}
