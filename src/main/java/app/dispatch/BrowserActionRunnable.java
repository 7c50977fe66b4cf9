/*
 * Runs one of five small actions chosen by an integer kind, casting the single target to the type
 * that kind expects. Kind 0 tells a SetSecurityPresenter's view to show its empty state, kind 2
 * asks a WebBrowserTabPresenter's view to show a dialog, and kind 3 reports a finished upload
 * speed test. Kind 1 passes the target to i4_2.t, and any other value finishes a
 * WebBrowserEditUrlActivity without animation. SecurityActionTask posts kind 0 through
 * MainThreadHandler after it writes the safety e-mail preferences.
 */
package app.dispatch;

import app.view.BrowserView;

import com.applovin.impl.i4_2;
import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.belnorex.presenters.SetSecurityPresenter;

import app.lifecycle2.Logger2;
import views.contract.MediaView2;

import speedtest.DownloadListener;

import speedcontract.NetworkSpeedTestView;

import java.util.ArrayList;

public final class BrowserActionRunnable implements Runnable {
    /**
     * Selects the branch in run; a target of the wrong type for its kind fails with a
     * ClassCastException only when run is called.
     */
    public final int kind;
    public final Object target;

    /**
     * Fixes the kind at 2, so running it shows the tab presenter's dialog.
     */
    public BrowserActionRunnable(WebBrowserTabPresenter target, ArrayList list) {
        this.kind = 2;
        this.target = target;
    }

    public BrowserActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        int k = this.kind;
        Object t = this.target;

        switch (k) {
            case 0: {
                SetSecurityPresenter p = (SetSecurityPresenter) t;
                MediaView2 v = p.view;
                // When the presenter has no view, the action is dropped.
                if (v != null) {
                    v.showMediaEmpty();
                }
                break;
            }
            case 1: {
                i4_2.t((i4_2) t);
                break;
            }
            case 2: {
                WebBrowserTabPresenter p = (WebBrowserTabPresenter) t;
                Logger2 log = WebBrowserTabPresenter.LOG;
                BrowserView v = (BrowserView) p.view;
                if (v != null) {
                    v.showDialog();
                }
                break;
            }
            case 3: {
                DownloadListener holder = (DownloadListener) t;
                NetworkSpeedTestPresenter presenter = holder.presenter;
                NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
                // With no view attached, the speed-test state is left untouched. Otherwise the
                // flag is set and the timers are cancelled before the upload speed is reported,
                // and running is cleared last.
                if (view != null) {
                    presenter.locationEnabled = true;
                    presenter.cancelTimers();
                    view.onUploadComplete(presenter.speedTester.uploadSpeed);
                    presenter.running = false;
                }
                break;
            }
            default: {
                WebBrowserEditUrlActivity.finishWithoutAnimation((WebBrowserEditUrlActivity) t);
                break;
            }
        }
    }
}
