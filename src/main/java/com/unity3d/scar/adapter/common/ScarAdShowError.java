package com.unity3d.scar.adapter.common;

import app.dispatch4.ValueDispatcher;

import admodels.AdRequestInfo;

/**
 * Error raised when an ad is shown before it has been loaded.
 */
public final class ScarAdShowError extends ScarAdError {

    /**
     * Creates a show error object.
     *
     * @param adRequestInfo The request info of the ad that is not loaded.
     * @return an ad show error object.
     */
    public static ScarAdShowError createShowError(AdRequestInfo adRequestInfo) {
        // The message carries the placement id so the error can be traced to the placement that
        // had no loaded ad.
        String message = ValueDispatcher.concatStrings(
                "Cannot show ad that is not loaded for placement ", adRequestInfo.placementId);

        // The args array holds placement id, request id and message, in that order, alongside the
        // error code.
        return new ScarAdShowError(
                ScarErrorCode.AD_NOT_LOADED_ERROR, message,
                new Object[]{adRequestInfo.placementId, adRequestInfo.requestId, message});
    }

    public ScarAdShowError(Enum code, String message, Object[] args) {
        super(code, message, args);
    }

    @Override
    public final String getDomain() {
        // Every show error reports the "GMA" domain, whatever its code.
        return "GMA";
    }
}
