/*
 * Runs one short callback on a single target, chosen by kind. Kind 0 shows the file browser's
 * loading indicator, and kind 2 asks a drawable's callback to redraw it. Kind 3 confirms a
 * shortcut deletion with a toast and then a dialog, and kinds 1 and 4 pass the target to static
 * helpers. Other kinds start a network speed test: they mark it running, post the start task to
 * the presenter's handler, and start a watchdog timer.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.lifecycle2.Logger2;
import app.mvp2.BasePresenter;
import app.view.BrowserView;
import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.CarouselLayoutManagerSteps;
import com.ironsource.l9_2;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.belnorex.presenters.BaseFileOptionsPresenter;
import one.browser.video.downloader.web.navigation.R;
import speedcontract.NetworkSpeedTestView;
import timer.WatchdogTimer;
import views.contract.FileBrowserView;

import java.util.ArrayList;

public final class ShortcutDeleteTask implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * The list is not stored; this constructor only fixes kind 3.
     */
    public ShortcutDeleteTask(WebBrowserTabPresenter target, ArrayList list) {
        this.kind = 3;
        this.target = target;
    }

    public ShortcutDeleteTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = kind;
        Object obj = target;
        switch (action) {
            case 0: {
                BasePresenter basePresenter = (BaseFileOptionsPresenter) obj;
                Logger2 log = BaseFileOptionsPresenter.LOG;
                FileBrowserView fileBrowserView = (FileBrowserView) basePresenter.view;
                // Both the view and its context must be present, or the loading indicator is not
                // shown.
                if (fileBrowserView != null && fileBrowserView.getContext() != null) {
                    fileBrowserView.showLoading();
                    return;
                }
                return;
            }
            case 1: {
                l9_2.h((l9_2) obj);
                return;
            }
            case 2: {
                Drawable drawable = (Drawable) obj;
                Drawable.Callback callback = drawable.getCallback();
                // Without a callback there is nothing to invalidate, so the call is skipped.
                if (callback != null) {
                    callback.invalidateDrawable(drawable);
                    return;
                }
                return;
            }
            case 3: {
                BasePresenter basePresenter2 = (WebBrowserTabPresenter) obj;
                Logger2 log = WebBrowserTabPresenter.LOG;
                // A detached presenter shows neither the toast nor the dialog.
                if (basePresenter2.view == null) {
                    return;
                }
                // The success message is shown before the
                // dialog opens.
                Toast.makeText(((BrowserView) basePresenter2.view).getContext(), ((BrowserView) basePresenter2.view).getContext().getString(R.string.delete_shortcut_success), Toast.LENGTH_SHORT).show();
                ((BrowserView) basePresenter2.view).showDialog();
                return;
            }
            case 4: {
                CarouselLayoutManagerSteps.B((CarouselLayoutManager) obj);
                return;
            }
            default: {
                NetworkSpeedTestPresenter networkSpeedTestPresenter = (NetworkSpeedTestPresenter) obj;
                NetworkSpeedTestView speedTestView = (NetworkSpeedTestView) networkSpeedTestPresenter.view;
                // Without a view nothing starts, and running keeps its previous value.
                if (speedTestView != null) {
                    // running is set before the timer starts. The timer is stored in
                    // watchdogTimer so the presenter keeps a reference to it.
                    networkSpeedTestPresenter.running = true;
                    // SpeedTestStartTask kind 3 goes to the presenter's own handler, not to
                    // MainThreadHandler.
                    networkSpeedTestPresenter.handler.post(new SpeedTestStartTask(speedTestView, 3));
                    WatchdogTimer worker = new WatchdogTimer(networkSpeedTestPresenter);
                    networkSpeedTestPresenter.watchdogTimer = worker;
                    worker.start();
                    return;
                }
                return;
            }
        }
    }

}
