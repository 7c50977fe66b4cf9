/*
 * Backend a bench provider loads through; startLoading calls loadAd here only while isReady is
 * false.
 */
package app.ads;

import androidx.annotation.Nullable;

import app.lifecycle2.AdRequest2;

public interface AdProviderCallback {
    interface AdCloseCallback {
        void onClosed();
    }

    boolean isReady();

    void loadAd(AdRequest2 request, @Nullable ShowAdCloseCallback showAdCloseCallback);
}
