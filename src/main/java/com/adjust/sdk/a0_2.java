/*
 * Wraps one of two deferred actions as a Runnable, chosen by the kind code a. Kind 0 hands c and b
 * to ActivityHandler.U in swapped order (c first). Any other kind forwards the capture session c
 * to the stateCallback held by the device-state callback b.
 */
package com.adjust.sdk;

import android.hardware.camera2.CameraCaptureSession;

import cameracapture.CameraDevice2;

public final class a0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public a0_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.U((AdjustThirdPartySharing) c, (ActivityHandler) b);
                break;
            default:
                ((CameraDevice2.DeviceStateCallback) b).stateCallback
                        .onConfigured((CameraCaptureSession) c);
        }
    }
}
