package com.velvotra.core;

import java.util.Stack;

/**
 * The native ad presenters waiting for an ad: a native provider that finishes loading pops the one
 * registered last and hands it the ad; a presenter that is released removes itself.
 */
public final class PresenterRegistry {
    public static volatile PresenterRegistry instance;

    public final Stack<AdsManager.NativeAdPresenter2> presenters = new Stack<>();

    public static PresenterRegistry getInstance() {
        if (instance == null) {
            synchronized (PresenterRegistry.class) {
                if (instance == null) {
                    instance = new PresenterRegistry();
                }
            }
        }
        return instance;
    }
}
