/*
 * Picks one of three actions by the kind a. Kind 0 passes b and c to ActivityHandler.v, and kind 1
 * passes them to InMobiBanner.a. Any other kind releases the Surface b and then the SurfaceTexture
 * c, in that order.
 */
package com.adjust.sdk;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.inmobi.ads.InMobiBanner;

import kotlin.jvm.functions.Function0;

public final class f_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public f_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.v((ActivityHandler) b, (AdjustEvent) c);
                break;
            case 1:
                InMobiBanner.a((InMobiBanner) b, (Function0) c);
                break;
            default:
                Surface surface = (Surface) b;
                SurfaceTexture surfaceTexture = (SurfaceTexture) c;
                surface.release();
                surfaceTexture.release();
        }
    }
}
