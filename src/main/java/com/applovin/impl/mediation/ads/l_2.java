/*
 * Runs one of five no-argument calls on a single target, chosen by kind.
 */
package com.applovin.impl.mediation.ads;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import kotlin.jvm.functions.Function0;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import task.Task;

public final class l_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;

    /**
     * Parameters come as (target, kind), not kind first as in the classes that also take an
     * argument.
     */
    public l_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> MaxFullscreenAdImplSteps.m((MaxFullscreenAdImpl) target);
            // Any return value of the function is discarded.
            case 1 -> ((Function0<?>) target).invoke();
            case 2 -> ((Task) target).execute();
            case 3 -> FullScreenAd.r((FullScreenAd) target);
            // Every kind outside 0 to 3, negatives included, ends up here.
            default -> PermissionRequestAutoCloseActivity.reopenIfGranted((PermissionRequestAutoCloseActivity) target);
        }
    }
}
