/*
 * Returns the bidTokenInfo field of the IlrdService obtained through IlrdServiceLocator, reading
 * it fresh on each invoke.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import com.moloco.sdk.internal.ilrd.IlrdService;
import com.moloco.sdk.service_locator.IlrdServiceLocator;

public final class IlrdBidTokenProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return ((IlrdService) IlrdServiceLocator.ilrdService.getValue()).bidTokenInfo;
    }
}
