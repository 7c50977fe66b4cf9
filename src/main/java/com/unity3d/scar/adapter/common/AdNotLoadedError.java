/*
 * Builds the error for trying to show an ad that is not loaded. The message joins fixed text with
 * the placement id, and the params carry the placement id, the request id and the message. The
 * domain is "GMA".
 */
package com.unity3d.scar.adapter.common;

import com.applovin.impl.sdk.ad.KeyBuilder;

/** Generic Ad Not Loaded Error. */
public final class AdNotLoadedError extends AdsError {

    public static AdNotLoadedError createNotLoadedError(adrequest.AdRequestInfo request) {
        String message = KeyBuilder.concat("Cannot show ad that is not loaded for placement ", request.placementId);
        Object[] params = {request.placementId, request.requestId, message};
        return new AdNotLoadedError(ErrorCode.AD_NOT_LOADED_ERROR, message, params);
    }

    public AdNotLoadedError(Enum code, String customMessage, Object[] params) {
        super(code, customMessage, params);
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }
}
