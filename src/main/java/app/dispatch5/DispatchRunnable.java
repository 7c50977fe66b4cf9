/*
 * Runs one of several unrelated actions, chosen by an integer type, on a stored target. run casts
 * the target to the class that its type expects, so a mismatched pair fails with
 * ClassCastException only when the runnable executes. Any type outside 0 through 8 is treated as a
 * CookieManager and flushed. Only type 6 checks its target for null.
 */
package app.dispatch5;

import android.webkit.CookieManager;

import androidx.appcompat.widget.Toolbar;

import com.belrovio.mireria.ui.presenter.PrepareScanJunkPresenter;
import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

import callbacks.CallbackOwner;

import consent.ConsentCallback;


import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.views.HyBidAdView;

import picker.ChooseDirectoryDialog;
import picker.DirectoryPanes;

import speedcontract.NetworkSpeedTestView;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            // Marks the scan task stopped first, then queues the follow-up on the presenter's
            // handler instead of running it inline.
            case 0:
                PrepareScanJunkPresenter prepareScanJunkPresenter = (PrepareScanJunkPresenter) obj;
                prepareScanJunkPresenter.scanTask.setStopped(true);
                prepareScanJunkPresenter.handler.post(new com.vungle.ads.internal.a_2(prepareScanJunkPresenter, 12));
                return;
            case 1:
                MRAIDView.h((MRAIDView) obj);
                return;
            case 2:
                HyBidAdView.b((HyBidAdView) obj);
                return;
            case 3:
                Toolbar toolbar = (Toolbar) obj;
                // Collapses the expanded action view, if any; otherwise the toolbar is unchanged.
                toolbar.collapseActionView();
                return;
            case 4:
                ((CallbackOwner.Task) obj).this$0.callback.invoke();
                return;
            case 5:
                NetworkSpeedTestMainActivity networkSpeedTestMainActivity = (NetworkSpeedTestMainActivity) obj;
                // Cancels before restarting; both calls go through the same presenter.
                networkSpeedTestMainActivity.presenterDelegate.getPresenter().cancelTimers();
                networkSpeedTestMainActivity.presenterDelegate.getPresenter().restartSpeedTest();
                return;
            // A null target is accepted here and skipped; no other case checks for null.
            case 6:
                ConsentCallback consentCallback = (ConsentCallback) obj;
                if (consentCallback != null) {
                    consentCallback.onComplete();
                    return;
                }
                return;
            case 7:
                // The address lookup failed after its retries (PingListener.onFinished): the
                // screen shows the network as unknown.
                ((NetworkSpeedTestView) obj).showUnknownNetworkInfo();
                return;
            // Reads the dialog's checked flag once and applies that value to both panes, so the
            // two end up matching.
            case 8:
                ChooseDirectoryDialog chooseDirectoryDialog = (ChooseDirectoryDialog) obj;
                DirectoryPanes panes = chooseDirectoryDialog.panes;
                boolean checked = chooseDirectoryDialog.checked;
                panes.firstPane.setChecked(checked);
                panes.secondPane.setChecked(checked);
                return;
            // Every unmatched type lands here, so the target must then be a CookieManager. flush
            // writes the pending cookies to persistent storage.
            default:
                ((CookieManager) obj).flush();
                return;
        }
    }
}
