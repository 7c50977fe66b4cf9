package com.applovin.impl.sdk.ad;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import app.download.ui.WebBrowserTabFragment;

/**
 * Holder of the program's own code: the browser tab's listener for the detecting dialog's
 * "request_cancel" result. A cancelled dialog is marked dismissed, so that the detector's later
 * dismissLoading finds nothing left to dismiss.
 */
public final class DetectCancelResultListener implements FragmentResultListener {
    public final WebBrowserTabFragment.FacebookLoginCallback callback;

    public DetectCancelResultListener(WebBrowserTabFragment.FacebookLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        this.callback.dismissed = true;
    }
}
