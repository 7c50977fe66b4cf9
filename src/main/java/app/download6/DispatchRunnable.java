/*
 * Packs one of six deferred calls into a single Runnable: the constructor stores a kind code plus
 * a target and an argument, and run() casts both to the types that kind expects and then makes the
 * call. Kinds 0 through 4 each have their own case, and any other value falls to the video codec
 * error case. A target or argument of the wrong type therefore throws ClassCastException only when
 * the runnable runs.
 */
package app.download6;

import android.hardware.camera2.CameraDevice;

import ads.InitCallback;

import app.adnetwork.AdNetworkHelper;
import app.adnetwork.AdNetworkTask;
import app.camera.CameraStateCallbacks;
import app.dispatch4.ActionRunnable5;
import app.download.ui2.DownloadAdListener;
import app.browser.videolist.MediaSelectFragment;
import app.db2.UrlRecord;
import app.historyview.WebBrowserHistoryView;
import app.video.VideoEventListener;

import app.async.AdCallbacks;
import com.velvotra.core.AdsManager;
import com.sollevik.feature.download.service.DownloadService;
import com.sollevik.feature.history.ui.presenter.WebBrowserHistoryPresenter;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((DownloadService) target).cancelTaskNotification((Long) argument);
                return;
            case 1:
                MediaSelectFragment fragment = (MediaSelectFragment) target;
                ActionRunnable5 runnable = (ActionRunnable5) argument;
                // requireActivity throws if the fragment is no longer attached when this runs; the
                // listener gets both the fragment and the follow-up runnable.
                AdsManager.getInstance().showRewardedInterstitial(fragment.requireActivity(), "R_DownloadHDVideo", new DownloadAdListener(fragment, runnable));
                return;
            case 2:
                WebBrowserHistoryPresenter presenter = (WebBrowserHistoryPresenter) target;
                UrlRecord urlRecord = (UrlRecord) argument;
                WebBrowserHistoryView view = (WebBrowserHistoryView) presenter.view;
                // The presenter's view is null once detached, and in that case the record is
                // dropped.
                if (view != null) {
                    view.showUrlRecord(urlRecord);
                }
                return;
            case 3:
                ((CameraStateCallbacks.ExecutorWrapper) target).wrappedCallback.onOpened((CameraDevice) argument);
                return;
            case 4:
                AdNetworkHelper.dispatch(((AdNetworkTask) target).adapter, (InitCallback) (AdCallbacks.ResultCallback) argument);
                return;
            default:
                VideoEventListener.Dispatcher dispatcher = (VideoEventListener.Dispatcher) target;
                dispatcher.listener.onVideoCodecError((Exception) argument);
                return;
        }
    }
}
