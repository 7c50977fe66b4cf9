/*
 * Reacts to a banner ad being shown by deferring DispatchRunnable9 (mode 6, holding this listener)
 * instead of running it inside the callback.
 */
package app.ui.listener3;

import android.os.Handler;

import app.dispatch4.DispatchRunnable9;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

public final class AdShowedListener implements com.velvotra.core.AdsManager.BannerListener {
    public final WebBrowserManageTabActivity activity;

    public AdShowedListener(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowed() {
        // The no-argument Handler binds to the calling thread's Looper, so the runnable runs later
        // on that same thread; a thread without a Looper makes this constructor throw.
        new Handler().post(new DispatchRunnable9(this, 6));
    }
}
