/*
 * Carries a target, two arguments and an integer kind so one Runnable type can hold sixteen
 * deferred calls, picked when run executes. Kinds 0 to 3, 5, 7 to 11 and 14 cast the captured
 * objects and pass them to methods of imported packages. The rest act on app objects: queuing a
 * reporter task on an executor, adding a download item to a selection view once per key, starting
 * vault playback, resetting a camera use case and reopening its session, and binding a camera
 * preview and image capture to an activity once a provider future resolves. Fields are final and
 * set only by the two constructors.
 */
package app.dispatch4;

import app.browser.model.DownloadMediaItem;
import app.browser.view.DownloadSelectView;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import app.camera.CameraDeviceController;
import app.camera.config.UseCaseSettings;
import app.camera.session.SessionCallbackCompat;
import app.camera.session.SessionCallbacks;
import com.google.common.util.concurrent.ListenableFuture;
import app.lifecycle2.Logger2;
import app.queue.PeriodQueue;
import reporting.ExceptionReporter;
import reporting.ReporterExecutor;
import app.view2.VaultView;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.ViewGroup;

import com.applovin.impl.l2_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImplSteps;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.C0_2;
import com.inmobi.media.D5_2;
import com.inmobi.media.i2_2;
import com.inmobi.media.tc_2;
import com.inmobi.media.wc_2;
import com.inmobi.media.yd_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.c7_2;
import com.ironsource.rj_2;
import com.ironsource.vg;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.belnorex.presenters.VaultVideoPlayerPresenter;

import io.bidmachine.media3.exoplayer.source.MediaSource;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on the captured objects.
 */
public final class TaskRunnable9 implements Runnable {
    /**
     * Picks the branch in run: 0 to 14 each have their own case, and every other value takes the
     * camera-binding default.
     */
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object extra;

    public TaskRunnable9(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Sets the same four fields as the first constructor, but value is typed String and kind comes
     * before extra in the argument list.
     */
    public TaskRunnable9(Object target, String value, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = (String) this.value;
                String str2 = (String) this.extra;
                D5_2.d((D5_2) this.target, str, str2);
                return;
            case 1:
                ViewGroup viewGroup = (ViewGroup) this.value;
                yd_2 renderData = (yd_2) this.extra;
                i2_2.a((i2_2) this.target, viewGroup, renderData);
                return;
            case 2:
                tc_2 requestSource = (tc_2) this.value;
                InMobiAdRequestStatus inMobiAdRequestStatus = (InMobiAdRequestStatus) this.extra;
                tc_2.a((C0_2) this.target, requestSource, inMobiAdRequestStatus);
                return;
            case 3:
                JSONObject jSONObject = (JSONObject) this.value;
                Error error = (Error) this.extra;
                wc_2.b((InMobiUnifiedIdInterface) this.target, jSONObject, error);
                return;
            case 4:
                ReporterExecutor dispatcher = (ReporterExecutor) this.target;
                // getClass() throws NullPointerException when the dispatcher is null, so a missing
                // dispatcher fails here before anything is queued.
                dispatcher.getClass();
                ExceptionReporter.ReporterCallback reporterCallback = (ExceptionReporter.ReporterCallback) this.extra;
                Runnable runnable = (Runnable) this.value;
                // The runnable and callback are wrapped in a TaskRunnable5 with selector 6 and
                // handed to the dispatcher's executor, so this branch returns without running
                // them.
                dispatcher.executor.execute(new TaskRunnable5(6, runnable, reporterCallback));
                return;
            case 5:
                com.google.android.exoplayer2.drm.e_2.a_2 listenerInfo = (com.google.android.exoplayer2.drm.e_2.a_2) this.target;
                // The listener info's a and b fields are passed on as the index and the period id,
                // with extra following as the exception.
                int index = listenerInfo.a;
                com.google.android.exoplayer2.source.MediaSource.MediaPeriodId periodId = listenerInfo.b;
                ((com.google.android.exoplayer2.drm.e_2) this.value).A(index, periodId, (Exception) this.extra);
                return;
            case 6:
                Logger2 presenterLog = ImageAndVideoDownloadSelectPresenter.LOG;
                ImageAndVideoDownloadSelectPresenter presenter = (ImageAndVideoDownloadSelectPresenter) this.target;
                DownloadSelectView view = (DownloadSelectView) presenter.view;
                // With no attached view the item is dropped and its key is not recorded, so a
                // later run with the same key can still add it.
                if (view != null) {
                    CopyOnWriteArraySet addedItemKeys = presenter.addedItemKeys;
                    String key = (String) this.value;
                    // Each key is handed to the view only once.
                    if (!addedItemKeys.contains(key)) {
                        view.addItem((DownloadMediaItem) this.extra);
                        addedItemKeys.add(key);
                    }
                }
                return;
            case 7:
                AppLovinAd appLovinAd = (AppLovinAd) this.value;
                Map map = (Map) this.extra;
                l2_2.O((AppLovinAdRewardListener) this.target, appLovinAd, map);
                return;
            case 8:
                AppLovinAdLoadListener appLovinAdLoadListener = (AppLovinAdLoadListener) this.value;
                AppLovinAd appLovinAd2 = (AppLovinAd) this.extra;
                AppLovinAdServiceImplSteps.g((AppLovinAdServiceImpl) this.target, appLovinAd2, appLovinAdLoadListener);
                return;
            case 9:
                rj_2 adUnit = (rj_2) this.value;
                vg adEvent = (vg) this.extra;
                c7_2.b((c7_2) this.target, adUnit, adEvent);
                return;
            case 10:
                UnityAds.UnityAdsShowError unityAdsShowError = (UnityAds.UnityAdsShowError) this.extra;
                String str3 = (String) this.value;
                ShowOperationState.c((ShowOperationState) this.target, unityAdsShowError, str3);
                return;
            case 11:
                PeriodQueue.Snapshot queueSnapshot = (PeriodQueue.Snapshot) this.value;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) this.extra;
                io.bidmachine.media3.exoplayer.w_2.a((io.bidmachine.media3.exoplayer.w_2) this.target, queueSnapshot, mediaPeriodId);
                return;
            case 12:
                ((VaultVideoPlayerPresenter) this.target).playbackListener.startPlayback(((VaultView) this.extra).getContext(), (String) this.value);
                return;
            case 13:
                CameraDeviceController controller = (CameraDeviceController) this.target;
                String str4 = (String) this.value;
                UseCaseSettings settings = (UseCaseSettings) this.extra;
                // getClass() throws NullPointerException on a null controller before the log line
                // runs.
                controller.getClass();
                controller.debugLog("Use case " + str4 + " RESET", null);
                // Order matters: the attach state takes the new settings first, then the session
                // is reset and its config is rebuilt from that state.
                controller.attachState.update(str4, settings);
                controller.resetSession();
                controller.refreshSessionConfig();
                // A capture session is reopened only when the device is OPENED; in any other state
                // this branch stops after refreshing the config.
                if (controller.state == CameraDeviceController.State.OPENED) {
                    controller.openCaptureSession();
                    return;
                }
                return;
            case 14:
                SessionCallbackCompat.onSurfacePrepared(((SessionCallbacks.Adapter) this.target).callback, (CameraCaptureSession) this.value, (Surface) this.extra);
                return;
            // Any kind outside 0 to 14 lands here, and target, value and extra must then be the
            // activity, a ListenableFuture and an optional Runnable.
            default:
                ListenableFuture resultFuture = (ListenableFuture) this.value;
                Logger2 activityLog = FindByPicActivity.LOG;
                FindByPicActivity findByPicActivity = (FindByPicActivity) this.target;
                findByPicActivity.getClass();
                try {
                    // get() blocks until the provider future completes; a failed or interrupted
                    // future throws into the catch below, which logs the error and skips the
                    // follow-up runnable.
                    androidx.camera.lifecycle.c_2 provider = (androidx.camera.lifecycle.c_2) resultFuture.get();
                    Preview preview = new Preview.Builder().build();
                    preview.setSurfaceProvider(findByPicActivity.previewView.getSurfaceProvider());
                    // Each run builds a new ImageCapture and overwrites the activity's field, so
                    // the one from the latest binding is kept.
                    findByPicActivity.imageCapture = new ImageCapture.Builder().build();
                    // A lens chosen earlier is kept, and only an unset lensFacing falls back to
                    // the default back camera.
                    if (findByPicActivity.lensFacing == null) {
                        findByPicActivity.lensFacing = CameraSelector.DEFAULT_BACK_CAMERA;
                    }
                    provider.c();
                    // The binding result is stored as cameraControl; an exception here or in the
                    // builders ends the branch before the follow-up runnable.
                    findByPicActivity.cameraControl = provider.a(findByPicActivity, findByPicActivity.lensFacing, preview, findByPicActivity.imageCapture);
                } catch (Exception e) {
                    FindByPicActivity.LOG.d(null, e);
                    return;
                }
                Runnable runnable2 = (Runnable) this.extra;
                // extra is optional, and null means nothing more happens after binding.
                if (runnable2 == null) {
                    return;
                }
                try {
                    // The follow-up runs on the main thread 100 ms after binding succeeds; if
                    // posting fails, the error is logged instead of thrown.
                    new Handler(Looper.getMainLooper()).postDelayed(runnable2, 100L);
                    return;
                } catch (Exception e) {
                    FindByPicActivity.LOG.d(null, e);
                    return;
                }
        }
    }
}
