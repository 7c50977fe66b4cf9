/*
 * Defers one of three actions, chosen by kind, to whatever thread runs it. The required types of
 * first and second depend on kind, and a mismatch fails with ClassCastException only when run.
 * Kind 0 releases one or two resources, kind 1 shows a notification through a presenter's view,
 * and any other value reports a failed session configuration.
 */
package app.camera.callbacks;

import android.app.PendingIntent;
import android.hardware.camera2.CameraCaptureSession;

import camera2.CaptureSessionInterface;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import app.view.PendingIntentView;
import app.mvp2.BasePresenter;

public final class CaptureRunnable
    implements Runnable
{

    public final int kind;
    public final Object first;
    public final Object second;

    public CaptureRunnable(int i, Object obj, Object obj1)
    {
        kind = i;
        first = obj;
        second = obj1;
    }

    @Override
    public final void run()
    {
        switch(kind){
        case 0:
        {
            // The first resource must be non-null; only the second may be absent.
            ReleasableResource resource = (ReleasableResource)first;
            ReleasableResource other = (ReleasableResource)second;
            resource.release();
            if(other != null)
            {
                other.release();
            }
            return;
        }
        case 1:
        {
            BasePresenter presenter = (AllLocalVideoListPresenter)first;
            PendingIntent pendingintent = (PendingIntent)second;
            ((PendingIntentView)presenter.view).showNotification(pendingintent);
            return;
        }
        default:
        {
            // Every kind other than 0 and 1 lands here, so a new kind needs its own case above.
            CaptureSessionInterface.DeviceStateCallback statecallback = (CaptureSessionInterface.DeviceStateCallback)first;
            CameraCaptureSession session = (CameraCaptureSession)second;
            statecallback.callback.onConfigureFailed(session);
            return;
        }
        }
    }
}
