/*
 * One instance can serve as both a permission-result callback and a fragment-result listener.
 * Which one it is depends on how target was created. As a fragment-result listener, it ignores the
 * request key and bundle. It shows the "I_DeleteDownloadedTask" interstitial only while the
 * activity is resumed.
 */
package app.backup2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;

import com.belrovio.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter;

import contract.AppBackupManagerView;

import dravovex.InterstitialAdController;

import app.permission.PermissionRequester;

import app.contract.PrepareSpeedTestView;

/**
 * kind picks the behaviour. With 0, permission results go to an AppBackupManagerView; any other kind
 * sends them to the presenter's view. f always casts target to FragmentActivity.
 */
public final class DelegatingCallback implements PermissionRequester.PermissionResultCallback, FragmentResultListener {
    /**
     * 0 routes to AppBackupManagerView. Every other value routes to a
     * PrepareNetworkSpeedTestPresenter.
     */
    public final int kind;
    /**
     * The runtime type must match both kind and the method invoked. A mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        FragmentActivity fragmentActivity = (FragmentActivity) target;
        // A result delivered while the activity is paused, stopped or not yet resumed is dropped,
        // so no ad shows over an inactive screen.
        if (fragmentActivity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        InterstitialAdController.getInstance().showInterstitialAd(fragmentActivity, "I_DeleteDownloadedTask", null);
    }

    @Override
    public void onPermissionResult(boolean bool) {
        switch (kind) {
            case 0:
                ((AppBackupManagerView) target).onStoragePermissionResult(bool);
                break;
            default:
                // If the presenter has no view attached, the permission result is silently
                // discarded.
                PrepareSpeedTestView view = ((PrepareNetworkSpeedTestPresenter) target).view;
                if (view != null) {
                    view.onPermissionResult(bool);
                }
                break;
        }
    }
}
