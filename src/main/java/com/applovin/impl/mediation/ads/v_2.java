/*
 * Runs one of two calls, chosen by kind, with a target and an argument cast to that kind's types.
 */
package com.applovin.impl.mediation.ads;

import com.android.billingclient.api.Purchase;
import com.applovin.impl.z2_2;

import app.tasks4.BillingManager;

public final class v_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public v_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> MaxFullscreenAdImpl.b_2.e((MaxFullscreenAdImpl.b_2) target, (z2_2) argument);
            // Any kind other than 0 passes the Purchase to the handler held in target.
            default -> ((BillingManager.PurchaseHandler) target).handlePurchase((Purchase) argument);
        }
    }
}
