package com.velvotra.core;

import java.util.ArrayList;

/**
 * The listeners of the ads core: each ad event (loaded, shown, failed to show, revenue) goes to
 * every one of them. AdsManager adds them without duplicates; the ad providers walk them.
 * listeners and items are the same list.
 */
public final class AdRequestConfig {
    public final ArrayList<AdsManager.AdsListener> listeners = new ArrayList<>();
    public final ArrayList<AdsManager.AdsListener> items = listeners;
}
