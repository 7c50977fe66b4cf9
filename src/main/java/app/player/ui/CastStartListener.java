package app.player.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;

import app.analytics.EventTracker;
import app.cast.CastController;
import app.cast.protocol.CastProtocol;
import app.cast.state.CastPlayerState;
import app.player.PlayerError;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.model.TvData;

import com.google.common.util.concurrent.ListenableFuture;

import camera.CapturePipeline;

/**
 * The target's type depends on the entry point. apply expects a capture pipeline and f expects the
 * full-screen controller, so constructing this with the wrong kind fails with ClassCastException.
 */
public final class CastStartListener implements androidx.fragment.app.FragmentResultListener, AsyncFunction {
    public final Object target;

    public CastStartListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        CapturePipeline.Pipeline pipeline = (CapturePipeline.Pipeline) this.target;
        // obj must be a non-null Boolean, because unboxing null throws.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (booleanValue) {
            long timeout = pipeline.timeout;
            com.google.android.gms.internal.play_billing.a_2 marker = new com.google.android.gms.internal.play_billing.a_2();
            // A listener is registered only when obj is true, and the caller receives that
            // listener's future. When obj is false, nothing is registered and the shared null
            // future is returned.
            CapturePipeline.ResultListener resultListener = new CapturePipeline.ResultListener(timeout, marker);
            pipeline.control.addListener(resultListener);
            return resultListener.future;
        }
        return Futures.immediateFuture(null);
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        FullScreenVideoWidgetController fullScreenVideoWidgetController = (FullScreenVideoWidgetController) this.target;
        fullScreenVideoWidgetController.currentVideo = (TvData) bundle.getParcelable("tv_data");
        CastPlayPresenter castPlayPresenter = ((CastPlayPresenter.SeekListener) fullScreenVideoWidgetController.playerListener).presenter;
        CountDownTimer countDownTimer = castPlayPresenter.detectTimer;
        // A timer is present only while cast-device detection is still pending, so the success
        // event is tracked only in that case.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            EventTracker.getInstance().trackEvent("detect_cast_device_success", null);
        }
        FullScreenVideoWidgetController fullScreenVideoWidgetController2 = (FullScreenVideoWidgetController) castPlayPresenter.view;
        // This shows the loading layout and hides the
        // remote play view.
        fullScreenVideoWidgetController2.castLoadingLayout.setVisibility(View.VISIBLE);
        fullScreenVideoWidgetController2.remotePlayView.setVisibility(View.GONE);
        FullScreenVideoWidgetController.LOG.info("==============> FullScreenVideoWidgetController > showCastLoading > ");
        CastController castController = castPlayPresenter.playerManager;
        CastProtocol castProtocol = fullScreenVideoWidgetController.currentVideo.castProtocol;
        // Playback time and state are reset only when a different device is picked. Picking the
        // same device again keeps playStartTime and state. The new device is selected directly
        // (without matching it against the listed routes) before it is assigned.
        if (castController.playingDevice != castProtocol) {
            castProtocol.selectDevice(false);
            castController.playingDevice = castProtocol;
            castController.playStartTime = 0;
            castController.state = CastPlayerState.NO_MEDIA_PRESENT;
        }
        castPlayPresenter.switchMode(PlayerError.Remote);
        EventTracker.getInstance().trackEvent("start_cast", null);
        // The loading flag is set last, after the mode switch and the start_cast event.
        castPlayPresenter.isCasting = true;
    }
}
