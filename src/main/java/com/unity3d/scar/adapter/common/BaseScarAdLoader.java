package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

/** Base class for SCAR ad loaders. */
public abstract class BaseScarAdLoader implements ScarAdLoader {

    public final ErrorHandler<AdsError> adFactory;
    // The concurrent hash map allows for thread safe access
    public final ConcurrentHashMap loadedAds = new ConcurrentHashMap();
    public adrequest.RequestConfig requestConfig;
    public sdk.SdkManager sdkManager;

    /**
     * The error factory is fixed here. The config and SDK manager fields stay null until they are
     * assigned.
     */
    public BaseScarAdLoader(ErrorHandler<AdsError> adFactory) {
        this.adFactory = adFactory;
    }
}
