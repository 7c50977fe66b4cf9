/*
 * Runs one deferred action chosen by the kind passed to the constructor, casting target and
 * argument to whatever types that branch expects. The three fields are final and set once, so
 * running the same runnable again repeats the same action. Kinds 0 to 9 each have their own
 * branch, and every other value falls to the default, which hands a playback event to a registered
 * listener entry. A kind paired with objects of the wrong type fails with ClassCastException only
 * when run is called, not at construction.
 */
package app.tasks5;

import app.camera.CaptureSessionHelper;

import app.platform.PlatformInfo;

import app.playback.ListenerRegistry;

import app.playback.PlaybackEvent;

import app.logging.LogHelper;

import android.app.job.JobParameters;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.LoadAdError;

import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import net.pubnative.lite.sdk.mraid.MRAIDView;

// runs one of several unrelated actions, chosen by kind
public final class ActionRunnable2 implements Runnable {
    /**
     * Receiver of the action; its runtime type must match the cast made by the branch that kind
     * selects.
     */
    public final Object target;
    public final int kind;
    /**
     * Single value passed to the action; some branches cast it to String, others to a listener,
     * texture, session or job parameters.
     */
    public final Object argument;
    
    public ActionRunnable2(
             final int kind, 
             final Object target, 
             final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 reports a page script error: the message is prefixed for the log and then
                // forwarded unchanged to the detector's callback.
                final WebMediaDetector.MediaJsBridge mediaJsBridge = (WebMediaDetector.MediaJsBridge)this.target;
                final StringBuilder builder = new StringBuilder("ThMediaJs.onError: ");
                final String message = (String)argument;
                // The error is logged before the listener check, so it is recorded even when no
                // callback is registered.
                LogHelper.appendAndLog(builder, message, WebMediaDetector.logger);
                final MediaDetectCallback listener = mediaJsBridge.detector.listener;
                if (listener != null) {
                    listener.onError(message);
                }
                return;
            }
            case 1: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2.b((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2)this.target, (LoadAdError)this.argument);
                return;
            }
            case 2: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2.b((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2)this.target, (LoadAdError)this.argument);
                return;
            }
            case 3: {
                DrmSessionEventListener.EventDispatcher.b((DrmSessionEventListener.EventDispatcher)this.target, (DrmSessionEventListener)this.argument);
                return;
            }
            case 4: {
                AdsMediaSource.c((AdsMediaSource)this.target, (AdsMediaSource.c_2)this.argument);
                return;
            }
            case 5: {
                SphericalGLSurfaceView.b((SphericalGLSurfaceView)this.target, (SurfaceTexture)this.argument);
                return;
            }
            case 6: {
                final androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView sphericalGLSurfaceView = (androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView)this.target;
                final SurfaceTexture oldTexture = sphericalGLSurfaceView.g;
                final Surface oldSurface = sphericalGLSurfaceView.h;
                // The new texture is stored and wrapped in a new Surface before listeners run, so
                // each listener sees the new pair when notified.
                final Surface surface = new Surface(sphericalGLSurfaceView.g = (SurfaceTexture)argument);
                sphericalGLSurfaceView.h = surface;
                for (androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView.b_2 surfaceListener : sphericalGLSurfaceView.a) {
                    surfaceListener.e();
                }
                // The previous texture and surface are released only after every listener has been
                // notified; either may be null, in which case nothing is released.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 7: {
                MRAIDView.a((MRAIDView)this.target, (String)argument);
                return;
            }
            case 8: {
                ((CaptureSessionHelper.StateCallbackWrapper)this.target).callback.onConfigureFailed((CameraCaptureSession)argument);
                return;
            }
            case 9: {
                int serviceState = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService)this.target).jobFinished((JobParameters)argument, false);
                return;
            }
            default: {
                final ListenerRegistry.ListenerEntry entry = (ListenerRegistry.ListenerEntry)this.target;
                int sdkInt = PlatformInfo.sdkInt;
                entry.listener.onEvent((PlaybackEvent)argument);
                return;
            }
        }
    }
}
