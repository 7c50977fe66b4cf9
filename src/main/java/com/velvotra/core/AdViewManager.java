/*
 * Keeps two lists of wrapper objects that stand in for ad presenters, one for activity banners and
 * one for native-style ads. Each wrapper holds its owner and an optional delegate; pause, resume,
 * show and destroy are forwarded only when a delegate is set, so calls before one is assigned do
 * nothing. Destroying a wrapper also removes it from the owner's matching list, which keeps the
 * lists to live wrappers.
 */
package com.velvotra.core;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ads.mediation.AdLayoutConfig;

import app.lifecycle2.Logger2;

public final class AdViewManager {

    public static final Logger2 LOG = Logger2.createLogger(AdViewManager.class);

    /**
     * Forwards lifecycle calls to delegate and keeps the activity, container, scene and listener
     * it was built with; with no delegate, pause, resume and destroy only have the list-removal
     * effect of destroy.
     */
    public static final class ActivityAdWrapper implements AdsManager.BannerPresenter {

        public final AdViewManager owner;
        public final Activity activity;
        public final ViewGroup container;
        public final String scene;
        public final AdsManager.BannerListener listener;
        public AdsManager.BannerPresenter delegate;

        public ActivityAdWrapper(AdViewManager owner, Activity activity, ViewGroup container,
                                 String scene, AdsManager.BannerListener listener) {
            this.owner = owner;
            this.activity = activity;
            this.container = container;
            this.scene = scene;
            this.listener = listener;
        }

        @Override
        public final void destroy() {
            if (this.delegate != null) {
                this.delegate.destroy();
            }
            // Removal uses equals, which this class does not override, so only this exact instance
            // leaves the list.
            this.owner.activityAdWrappers.remove(this);
        }

        @Override
        public final void pause() {
            if (this.delegate != null) {
                this.delegate.pause();
            }
        }

        @Override
        public final void resume() {
            if (this.delegate != null) {
                this.delegate.resume();
            }
        }
    }


    /**
     * Reports not ready and ignores show until a delegate is assigned.
     */
    public static final class BannerAdWrapper implements AdsManager.NativeAdPresenter2 {

        public final AdViewManager owner;
        public final AdsManager.NativeAdLoadedListener adRequest;
        public AdsManager.NativeAdPresenter2 delegate;

        public BannerAdWrapper(AdViewManager owner, AdsManager.NativeAdLoadedListener adRequest) {
            this.owner = owner;
            this.adRequest = adRequest;
        }

        @Override
        public final boolean isReady() {
            // Both checks are needed: a null delegate reads as not ready instead of failing.
            return this.delegate != null && this.delegate.isReady();
        }

        @Override
        public final void show(@NonNull ViewGroup container, @NonNull AdLayoutConfig viewParams, @NonNull String scene, AdsManager.NativeAdShowListener listener) {
            if (this.delegate != null) {
                this.delegate.show(container, viewParams, scene, listener);
            }
        }

        @Override
        public final void destroy() {
            if (this.delegate != null) {
                this.delegate.destroy();
            }
            this.owner.bannerAdWrappers.remove(this);
        }
    }


    /**
     * Filled outside the shown code; each wrapper removes itself here on destroy.
     */
    public final ArrayList<BannerAdWrapper> bannerAdWrappers = new ArrayList<>();
    public final ArrayList<ActivityAdWrapper> activityAdWrappers = new ArrayList<>();

}
