/*
 * Holds state shared by ad loaders: the error handler given at construction, the current ad data
 * and showable ad, and an initially empty concurrent map of loaded ads.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import admodels.ShowableAd;
import signals.AdData;

/**
 * Abstract class for common ad loading operations.
 */
public abstract class ScarAdLoaderBase implements ScarAdLoader {
  public final ScarErrorHandler<ScarAdError> errorCallback;
  public AdData adData;
  /**
   * AdTask in mode 0 calls show on this field, and the constructor never sets it.
   */
  public ShowableAd adHandler;
  public final ConcurrentHashMap loadedAds;

  public ScarAdLoaderBase(ScarErrorHandler<ScarAdError> errorCallback) {
    this.loadedAds = new ConcurrentHashMap();
    this.errorCallback = errorCallback;
  }
}
