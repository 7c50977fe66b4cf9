/*
 * Runs one of two actions on three stored values, chosen by kind. Kind 0 passes them to a static
 * helper, and any other kind starts a permission request using a Context and a Request.
 */
package com.applovin.impl.mediation.ads;

import android.content.Context;

import com.applovin.impl.z2_2;
import com.applovin.mediation.MaxAd;

import permission.PermissionRequester;

public final class r_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Parameters come as (target, argument, extra, kind), with kind last.
     */
    public r_2(Object target, Object argument, Object extra2, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra2;
    }

    @Override
    public final void run() {
        // Every kind except 0 starts the permission request.
        switch (kind) {
            case 0 -> MaxFullscreenAdImpl.b_2.a((MaxFullscreenAdImpl.b_2) target, (z2_2) argument, (MaxAd) extra);
            default -> {
                PermissionRequester requester = (PermissionRequester) target;
                Context context = (Context) argument;
                PermissionRequester.Request permission = (PermissionRequester.Request) extra;
                // The result is discarded; it throws NullPointerException when requester is null,
                // because startRequest is static and does not use requester.
                requester.getClass();
                PermissionRequester.startRequest(context, permission);
            }
        }
    }
}
