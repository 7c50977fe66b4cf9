/*
 * Pairs a host with a target and casts both differently in each interface method. attachCompleter
 * starts camera initialization by queuing an InitTask on the runtime's camera executor; the
 * returned string serves as the future's debug label. onNativeAdLoaded reveals the container view
 * and asks the debug activity's banner ad to render a native ad into it.
 */
package app.camera.callbacks;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvotra.director.activity.AdsDebugActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import ads.mediation.AdManager;
import dravovex.NativeAdLayouts;
import app.ads.callbacks.NativeAdShowListener;
import app.concurrent.FutureAdapter;
import app.lifecycle2.Logger2;

import java.util.concurrent.Executor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class InitCallback implements CallbackToFutureAdapter.Resolver, AdManager.NativeAdCallback {
    public final Object host;
    public final KeyEvent.Callback target;

    public InitCallback(Object host, KeyEvent.Callback target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Executor executor;
        CameraRuntime cameraRuntime = (CameraRuntime) host;
        FindByPicActivity findByPicActivity = (FindByPicActivity) target;
        executor = cameraRuntime.cameraExecutor;
        // Taken before the task is queued, so the time passed to InitTask predates any wait on the
        // executor.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        InitTask initTask = new InitTask(cameraRuntime, findByPicActivity, executor, completer, elapsedRealtime);
        executor.execute(initTask);
        return "CameraX initInternal";
    }

    @Override
    public void onNativeAdLoaded() {
        AdsDebugActivity adsDebugActivity = (AdsDebugActivity) host;
        ViewGroup viewGroup = (ViewGroup) target;
        Logger2 log = AdsDebugActivity.LOG;
        // The container is made visible before the ad is drawn into it, using the shared layout
        // and the placement name N_test.
        viewGroup.setVisibility(View.VISIBLE);
        adsDebugActivity.bannerAd.showNativeAd(viewGroup, NativeAdLayouts.getInstance().getLayout(), "N_test", new NativeAdShowListener());
    }
}
