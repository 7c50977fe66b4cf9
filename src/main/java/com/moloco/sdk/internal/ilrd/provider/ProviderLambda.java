/*
 * Holds two unrelated Function0 bodies in one class, chosen by kind, and casts receiver to the
 * type that branch needs. A receiver of the wrong type for its kind fails with ClassCastException
 * when invoke runs.
 */
package com.moloco.sdk.internal.ilrd.provider;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionEvent;

import kotlin.Unit;

import gd0.i_2;

// Kind 0 exposes the AppLovin provider's state; any other kind handles a companion action.
public final class ProviderLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object receiver;

    public ProviderLambda(Object receiver, int kind) {
        // AppLovinRevenueProvider builds its stateHolder with kind 0 and itself as receiver.
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return i_2.b(((AppLovinRevenueProvider) this.receiver).mutableState);
            default:
                CompanionController controller = (CompanionController) this.receiver;
                // The handler acts on target before onEvent reports the Action, so an exception
                // from handle means no event is sent.
                controller.handler.handle(controller.target);
                controller.onEvent(CompanionEvent.Action.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
