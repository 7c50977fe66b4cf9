/*
 * Holds three untyped references whose meaning depends on the method called. onPaidEvent casts
 * them to the banner provider, its AdView and the scene. It forwards the paid value, ad unit id
 * and response info to AdValueReporter, together with the provider's current requestId.
 * clearPendingState casts the same references to CameraX preview types and a CameraProvider. It
 * detaches the second object from the preview's shared reference, cancels its pending future and
 * unregisters it from the camera manager's observers.
 */
package adapter.admob;

import android.content.Context;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;

import app.executor.AppExecutors;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import camera.CameraManager;
import camera.CameraProvider;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import adtype.AdType;

public final class BannerPaidListener implements OnPaidEventListener {

    public final Object provider;
    public final Object adView;
    public final Object scene;

    public BannerPaidListener(Object provider, Object adView, Object scene) {
        this.provider = provider;
        this.adView = adView;
        this.scene = scene;
    }

    public void clearPendingState() {
        PreviewView$a surfaceProvider = (PreviewView$a) provider;
        androidx.camera.view.a_2 cameraView = (androidx.camera.view.a_2) adView;
        CameraProvider holder = (CameraProvider) scene;

        /* 仅当仍为当前观察者时清除引用并置为 IDLE */
        AtomicReference stateRef = surfaceProvider.this$0.e;
        // The compare-and-set loop clears the shared reference only while it still holds this
        // object. If another object has replaced it, the loop ends without changing anything.
        do {
            if (stateRef.compareAndSet(cameraView, null)) {
                cameraView.a(PreviewView.StreamState.IDLE);
                break;
            }
        } while (stateRef.get() == cameraView);

        /* 取消挂起的 Future */
        Future<?> pending = cameraView.e;
        if (pending != null) {
            // cancel(false) lets a task that is already running finish without being interrupted.
            // Clearing the field means a second call cancels nothing.
            pending.cancel(false);
            cameraView.e = null;
        }

        CameraManager manager = holder.getCameraManager();
        androidx.camera.view.a_2 target = cameraView;
        // The map is changed under its own lock. Only a registered entry is marked inactive and
        // handed, with the manager, to a task on the main-thread executor, so a repeat call finds
        // nothing and does nothing.
        synchronized (manager.observers) {
            CameraManager.Entry entry = (CameraManager.Entry) manager.observers.remove(target);
            boolean wasRegistered = entry != null;
            if (wasRegistered) {
                /* 标记为无效 */
                entry.active.set(false);

                AppExecutors.getMainThreadExecutor().execute(new com.facebook.login.t_2(2, manager, entry));
            }
        }
    }

    @Override
    public void onPaidEvent(AdValue value) {
        AdmobBannerAdProvider admobBannerAdProvider = (AdmobBannerAdProvider) provider;
        AdView adView = (AdView) this.adView;
        String scene = (String) this.scene;

        Context context = admobBannerAdProvider.context;
        String adUnitId = adView.getAdUnitId();
        ResponseInfo responseInfo = adView.getResponseInfo();
        // The provider's requestId is read when the payment arrives. That is the id set by the
        // most recent onAdLoaded of any banner from this provider.
        String requestId = admobBannerAdProvider.requestId;

        AdValueReporter.reportPaidEvent(context, AdType.Banner, adUnitId, responseInfo, value, scene, requestId);
    }
}
