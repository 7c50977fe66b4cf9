/*
 * Runnable carrying an object c and a flag b, dispatched by the kind a. Kind 0 passes both to
 * ActivityHandler.l. Any other kind stores b as the camera session's activeResuming flag.
 */
package com.adjust.sdk;

import app.camera.CameraSession;

public final class d_2 implements Runnable {
    public final int a;
    public final Object c;
    public final boolean b;

    public d_2(int kind, Object first, boolean flag) {
        this.a = kind;
        this.c = first;
        this.b = flag;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.l((ActivityHandler) c, b);
                break;
            default:
                CameraSession session = (CameraSession) this.c;
                session.activeResuming = b;
                // Turning resuming on forces an open only for a session that is in PENDING_OPEN or
                // REOPENING; turning it off just stores the flag.
                if (b) {
                    CameraSession.State state = session.state;
                    if (state == CameraSession.State.PENDING_OPEN
                            || state == CameraSession.State.REOPENING) {
                        session.tryForceOpenCamera(false);
                    }
                }

        }
    }
}
