/*
 * Passes the target string to HyBid once device info loads, or as a lazy value hands the target,
 * as an ErrorProcessor, to its provider.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

import net.pubnative.lite.sdk.DeviceInfo;
import net.pubnative.lite.sdk.HyBid;

public final class HyBidInfoListener implements LazyValue, DeviceInfo.Listener {
    public final Object target;

    public HyBidInfoListener(Object target) {
        this.target = target;
    }

    @Override
    public void onInfoLoaded() {
        HyBid.c((String) this.target);
    }

    @Override
    public Object get() {
        return ErrorProcessor.Provider.provide((ErrorProcessor) this.target);
    }
}
