/*
 * Capture callback that, on release, closes and clears the surface handle held by its owning
 * controller. Only the controller is kept; the name, surface config and size given to the
 * constructor are discarded.
 */
package app.camera.callbacks;

import android.util.Size;

import cameraimpl.CaptureSessionConfig.CaptureCallback;
import cameraimpl.SurfaceConfig;
import cameraimpl.SurfaceHandle;
import threading.ThreadCheck;

import io.bidmachine.CaptureController;
public final class CaptureSessionCallback
    implements CaptureCallback
{

    public final CaptureController owner;

    public CaptureSessionCallback(CaptureController cameracontroller, String s, SurfaceConfig surfaceconfig, Size size)
    {
        owner = cameracontroller;
    }

    @Override
    public final void release()
    {
        ThreadCheck.check();
        CaptureController cameracontroller = owner;
        SurfaceHandle surfacehandle = cameracontroller.surfaceHandle;
        if(surfacehandle != null)
        {
            surfacehandle.close();
            // Clearing the field after closing makes a second release a no-op rather than a second
            // close of the same handle.
            cameracontroller.surfaceHandle = null;
        }
    }
}
